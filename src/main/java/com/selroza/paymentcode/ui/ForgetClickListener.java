package com.selroza.paymentcode.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

/**
 * Opens entranceId (config.tipsText) in a browser with request code 101.
 */
class ForgetClickListener implements View.OnClickListener {

    final CheckPwdDialog owner;

    ForgetClickListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeActivity activity = owner.host.getHostActivity();
        if (activity != null) {
            activity.startBrowser(owner.entranceId, 101);
        }

        // Reported even when there is no host activity.
        JDPayBury.onEvent("1B03");
    }
}
