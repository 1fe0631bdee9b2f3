/*
 * Listener for the control error dialog. Its main button passes both the ControlInfo captured at
 * creation and the clicked CheckErrorInfo to the presenter's onCheckError; show and dismiss events
 * do nothing.
 */
package com.selroza.bindcard.ui.presenter;

import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.widget.dialog.PayNewErrorDialog;

class ErrorControlListener implements PayNewErrorDialog.ControlListener {
    final SmsCheckFragment owner;
    final ControlInfo info;

    ErrorControlListener(SmsCheckFragment owner, ControlInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onMainClick(CheckErrorInfo info) {
        // this.info is the captured ControlInfo, while the bare info is the clicked CheckErrorInfo
        // parameter.
        owner.presenter.onCheckError(this.info, info);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
