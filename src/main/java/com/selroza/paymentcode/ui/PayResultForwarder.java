/*
 * Forwards a pay result from CreditCardDialog unchanged to the fragment's showPayResult.
 */
package com.selroza.paymentcode.ui;

import com.selroza.bindcard.entity.CPPayResultInfo;

class PayResultForwarder implements CreditCardDialog.PayResultCallback {
    final PaymentCodeBaseFragment fragment;

    PayResultForwarder(PaymentCodeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CPPayResultInfo result) {
        fragment.showPayResult(result);
    }
}
