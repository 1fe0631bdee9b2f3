/*
 * Exit button of the bind-card dialog. It reports two tracking events through JDPayBury and only
 * then finishes the activity, so both events are sent before the screen closes.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 绑卡弹框退出按钮统计
 */
class BuryExitClickListener implements View.OnClickListener {

    final PaymentCodeActivity activity;

    BuryExitClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JDPayBury.onEvent("4A02");
        JDPayBury.onEvent("4B02");
        activity.finish();
    }

}
