/*
 * Handles the card list response. onStart and onFinish show and hide the fragment's progress, a
 * non-null result is stored on the fragment before the card picker opens, and a failure shows a
 * toast.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.entity.CardsInfo;
import com.talrinor.maframe.ResultHandler;

class CardsInfoHandler extends ResultHandler<CardsInfo> {
    final PaymentCodeBaseFragment fragment;

    CardsInfoHandler(PaymentCodeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(CardsInfo object, String errorMsg) {
        handleCardsInfo(object, errorMsg);
    }

    protected boolean onStart() {
        return fragment.showProgress(null);
    }

    protected void onFinish() {
        fragment.dismissProgress();
    }

    protected void handleCardsInfo(CardsInfo cardsInfo, String result) {
        // A null result leaves the stored cards and the dialogs untouched.
        if (cardsInfo != null) {
            fragment.cardsInfo = cardsInfo;
            fragment.dismissProgress();
            fragment.showCardSelectDialog();
        }
    }

    @Override
    protected void onFailure(int code, String errorMsg) {
        // A null or empty server message falls back to the generic server error string.
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.makeText(fragment.getString(R.string.payment_code_server_error_tip)).show();
        } else {
            ToastUtil2.makeText(errorMsg).show();
        }
    }
}
