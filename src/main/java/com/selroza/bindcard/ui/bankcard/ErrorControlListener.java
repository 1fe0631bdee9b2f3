/*
 * Links an error dialog to the card-info page. The main button hands the ControlInfo captured at
 * construction, together with the clicked CheckErrorInfo, to the presenter. Showing the dialog
 * hides the page keyboard.
 */
package com.selroza.bindcard.ui.bankcard;

import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.widget.dialog.PayNewErrorDialog;

class ErrorControlListener implements PayNewErrorDialog.ControlListener {
    final ControlInfo info;
    final CardInfoFragment owner;

    ErrorControlListener(CardInfoFragment owner, ControlInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onMainClick(CheckErrorInfo errorInfo) {
        if (owner.presenter !=null){
            owner.presenter.showCheckError(info, errorInfo);
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShow() {
        // There is no null check here, so the fragment's keyboard must exist before the dialog is
        // shown.
        owner.keyboard.hide();
    }
}
