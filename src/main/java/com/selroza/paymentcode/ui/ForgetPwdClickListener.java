/*
 * When the forget-password view is tapped, starts a module from the password dialog's activity,
 * passing ModuleData built from the dialog's bizToken and the label "忘记密码？".
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.module.ModuleData;
import com.selroza.paymentcode.module.ModuleHandler;

class ForgetPwdClickListener implements View.OnClickListener {

    final CheckPayPwdDialog dialog;

    ForgetPwdClickListener(CheckPayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ModuleData moduleData = new ModuleData(dialog.bizToken, "忘记密码？");
        ModuleHandler.start(dialog.activity, moduleData);
    }
}
