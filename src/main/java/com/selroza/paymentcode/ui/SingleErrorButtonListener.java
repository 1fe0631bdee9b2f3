package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.entity.CheckErrorInfo;

/**
 * OK button of a one-entry error dialog. It hands its entry to the owner's handleErrorInfo.
 */
class SingleErrorButtonListener implements View.OnClickListener {
    final CheckErrorHandler owner;
    final CheckErrorInfo info;

    SingleErrorButtonListener(CheckErrorHandler owner, CheckErrorInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.handleErrorInfo(info);
    }
}
