/*
 * Confirm tap on the SMS dialog: reads the code typed in the edit field and starts verification
 * with it.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;
import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class SmsSureClickListener implements View.OnClickListener {
    final SmsCheckDialog dialog;

    SmsSureClickListener(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String smsCheckCodeStr = dialog.smsCheckCode.getEdit().getText().toString();
        // An empty input is ignored with no feedback; a non-empty one is sent for checking and
        // logs events 1C01 and 1C03.
        if (!TextUtils.isEmpty(smsCheckCodeStr)) {
            //发起校验
            dialog.openSmsCheck(smsCheckCodeStr);
            JDPayBury.onEvent("1C01");
            JDPayBury.onEvent("1C03");
        }
    }
}
