package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class ResendClickListener implements View.OnClickListener {
    final SmsCodeFragment owner;

    ResendClickListener(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the hint dialog shows.
        JDPayBury.onEvent("3D02");
        owner.showHintDialog();
    }
}
