/*
 * Its methods return the host activity and show or hide a loading state.
 */
package com.selroza.paymentcode.ui;

/**
 * 付款码页面与Activity通信时的接口
 */

public interface PaymentCodeHost {

    PaymentCodeActivity getHostActivity();

    void showLoading();

    void hideLoading();
}
