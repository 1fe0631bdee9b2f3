/*
 * On the guide's next tap, dismisses the activity's dialog and then asks the activity to request
 * signing the agreement.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class GuideNextClickListener implements View.OnClickListener {
    final PaymentCodeGuideActivity activity;

    GuideNextClickListener(PaymentCodeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.requestSignAgreement();
    }
}
