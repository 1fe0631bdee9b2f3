package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class BackClickListener4 implements View.OnClickListener {
    final SmsCodeFragment owner;

    BackClickListener4(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Real-name entry (payStatus 1) closes the whole activity. Other entries go back one step
        // through the activity's back handling.
        if (owner.params.payStatus == 1) {
            owner.activity.finish();
        } else {
            owner.activity.onBackPressed();
        }
        JDPayBury.onEvent("3D01");
    }
}
