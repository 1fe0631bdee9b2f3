/*
 * Tap on the code input area. It forwards to the presenter's onPrimaryAction, then records a
 * tracking event; the presenter must already be attached.
 */
package com.selroza.bindcard.ui.presenter;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class PrimaryClickListener implements View.OnClickListener {
    final SmsCheckFragment owner;

    PrimaryClickListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onPrimaryAction();
        JDPayBury.onEvent("4E04");
    }
}
