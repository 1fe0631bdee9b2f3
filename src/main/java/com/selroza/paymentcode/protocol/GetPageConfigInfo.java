/*
 * Adds no fields, so it sends only the common account and device fields.
 */
package com.selroza.paymentcode.protocol;

public class GetPageConfigInfo extends CommonAccountRequestParam{
}
