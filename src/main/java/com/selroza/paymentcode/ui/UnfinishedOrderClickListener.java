/*
 * Opens the unfinished-order page in the activity's browser and passes JDPayCode's
 * browser-for-result request code.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;
import android.view.View;
import com.selroza.paymentcode.JDPayCode;

class UnfinishedOrderClickListener implements View.OnClickListener {
    final YlCodeFragment fragment;

    UnfinishedOrderClickListener(YlCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeActivity activity = fragment.getPaymentCodeActivity();
        // Stops early when the fragment has no activity, the activity is finishing, or
        // checkNetWork returns false.
        if (activity == null || activity.isFinishing() || !activity.checkNetWork()) {
            return;
        }
        // A missing entrance info, a missing URL object or an empty unFinishedOrderUrl makes the
        // tap do nothing.
        if (fragment.entranceInfo != null
                && fragment.entranceInfo.getUrl() != null) {
            if (!TextUtils.isEmpty(fragment.entranceInfo.getUrl().unFinishedOrderUrl)) {
                activity.startBrowser(fragment.entranceInfo.getUrl().unFinishedOrderUrl, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
            }
        }
    }
}
