/*
 * Opens the forgot-password module for the password screen. It passes the screen's bizToken and
 * the label 忘记密码？ ("forgot password?") as module data.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.module.ModuleData;
import com.selroza.paymentcode.module.ModuleHandler;

class ForgetPwdClickListener2 implements View.OnClickListener {
    final CheckPayPwdFragment fragment;

    ForgetPwdClickListener2(CheckPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ModuleHandler.start(fragment.activity, new ModuleData(fragment.bizToken, "忘记密码？"));
    }
}
