/*
 * Click handler for the cancel button of a two-error dialog, built for the first list entry; a
 * click passes its fixed CheckErrorInfo to the owner's handleErrorInfo.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.entity.CheckErrorInfo;

class FirstErrorButtonListener implements View.OnClickListener {
    final CheckErrorHandler owner;
    final CheckErrorInfo info;

    FirstErrorButtonListener(CheckErrorHandler owner, CheckErrorInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.handleErrorInfo(info);
    }
}
