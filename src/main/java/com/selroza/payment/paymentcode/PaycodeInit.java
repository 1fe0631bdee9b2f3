package com.selroza.payment.paymentcode;

/**
 * 付款码结果回调
 *
 */
public interface PaycodeInit {
    /**
     * 开始回调
     */
    void start();

    /**
     * 结束回调
     * 
     * @param success 是否成功
     */
    void end(boolean success);
}
