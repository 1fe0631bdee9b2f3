/*
 * Close button of the bank-card error dialog. It sends tracking events chosen by the dialog's
 * current error link, then finishes the activity; if the activity is already finishing, it does
 * nothing.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.entity.CheckErrorInfo;
import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 错误弹框关闭按钮（统计后关闭主界面）
 */
class ErrorCloseClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;

    ErrorCloseClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isFinishing()){
        	return;
        }
        CheckErrorInfo info = (CheckErrorInfo) activity.bindBankDialog.getErrorInfo();
        // Missing error info counts as a null link and falls to the last branch. For example, a
        // NEEDBINDCARD link sends 4A02 and 4B02, while any other link sends 2A02.
        final String link = info==null ? null : info.btnLink;
        if ("NEEDBINDCARD".equals(link)) {
            JDPayBury.onEvent("4A02");
            JDPayBury.onEvent("4B02");
        } else if ("NEEDAUTH".equals(link)) {
            JDPayBury.onEvent("2A02");
        }else {
            JDPayBury.onEvent("2A02");
        }
        activity.finish();
    }
}
