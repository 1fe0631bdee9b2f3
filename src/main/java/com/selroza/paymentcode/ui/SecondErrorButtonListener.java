package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.entity.CheckErrorInfo;

/**
 * OK button of a two-entry error dialog, bound to the second entry. The owner decides where its
 * link goes.
 */
class SecondErrorButtonListener implements View.OnClickListener {
    final CheckErrorHandler owner;
    final CheckErrorInfo info;

    SecondErrorButtonListener(CheckErrorHandler owner, CheckErrorInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.handleErrorInfo(info);
    }
}
