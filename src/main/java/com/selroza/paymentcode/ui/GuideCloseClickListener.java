/*
 * Handles the guide's close tap by first dismissing the activity's dialog and then finishing the
 * activity itself.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class GuideCloseClickListener implements View.OnClickListener {
    final PaymentCodeGuideActivity activity;
    GuideCloseClickListener(PaymentCodeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
