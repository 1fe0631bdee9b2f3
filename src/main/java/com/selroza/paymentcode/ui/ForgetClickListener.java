/*
 * Forgot-password link: opens the browser from the host activity with the dialog's entranceId and
 * the browser request code. It logs event 1B03 even when no activity is available.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;
import com.selroza.paymentcode.JDPayCode;

class ForgetClickListener implements View.OnClickListener {

    final CheckPwdDialog owner;

    ForgetClickListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeActivity activity = owner.host.getHostActivity();
        if (activity != null) {
            activity.startBrowser(owner.entranceId, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
        }

        JDPayBury.onEvent("1B03");
    }
}
