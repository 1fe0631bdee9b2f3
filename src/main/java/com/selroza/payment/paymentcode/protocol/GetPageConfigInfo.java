/*
 * Request that sends only the inherited account fields and adds nothing of its own.
 */
package com.selroza.payment.paymentcode.protocol;

public class GetPageConfigInfo extends CommonAccountRequestParam {

    public GetPageConfigInfo() {
        super();
    }

}
