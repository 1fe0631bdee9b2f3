/*
 * Cancel button of the exit dialog; it tells the SMS screen's presenter to cancel through
 * onCancel.
 */
package com.selroza.bindcard.ui.presenter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SmsCheckFragment owner;

    CancelClickListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onCancel();
    }
}
