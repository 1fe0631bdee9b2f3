/*
 * Tap on the cannot-receive-code text. It forwards to presenter.onTertiaryAction and records a
 * tracking event; it is attached only when that text view exists.
 */
package com.selroza.bindcard.ui.presenter;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class TertiaryClickListener implements View.OnClickListener {
    final SmsCheckFragment owner;

    TertiaryClickListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onTertiaryAction();
        JDPayBury.onEvent("4E02");
    }
}
