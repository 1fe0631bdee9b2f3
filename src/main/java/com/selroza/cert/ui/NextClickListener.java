/*
 * Checks the expiry and security code on CreditCardInfoFragment before submitting the bank-card
 * authorization, then starts the SMS code countdown, moves focus to that field and records an
 * event.
 */
package com.selroza.cert.ui;

import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.branorio.common.bury.autobury.JDPayBury;

class NextClickListener implements View.OnClickListener {
    final CreditCardInfoFragment fragment;

    NextClickListener(CreditCardInfoFragment creditCardInfoFragment) {
        fragment = creditCardInfoFragment;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order, so with both fields empty only the expiry toast shows; either
        // failure returns before anything is submitted or the countdown starts.
        if (TextUtils.isEmpty(fragment.validDateInput.getYear())) {
            ToastUtil2.makeText("请输入有效期").show();
            return;
        } else if (TextUtils.isEmpty(fragment.cvvInput.getText())) {
            ToastUtil2.makeText("请输入安全码").show();
            return;
        }
        fragment.submitBankCardAuth();
        fragment.smsCheckCode.startCountDown();
        fragment.smsCheckCode.requestFocus();
        JDPayBury.onEvent("2C05");
    }
}
