/*
 * Adds no fields. It is registered for openAfterPause and answered with PaymentCodeEntranceInfo.
 */
package com.selroza.paymentcode.protocol;

public class OpenAfterPauseParam extends CommonAccountRequestParam {
}
