/*
 * Submit-button click. It forwards to presenter.onSecondaryAction and then records a tracking
 * event; bindListeners attaches it after initViews has found the button.
 */
package com.selroza.bindcard.ui.presenter;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class SecondaryClickListener implements View.OnClickListener {
    final SmsCheckFragment owner;

    SecondaryClickListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onSecondaryAction();
        JDPayBury.onEvent("4E05");
    }
}
