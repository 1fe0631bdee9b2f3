/*
 * Click handler for the guide screen's back icon that passes the tap to the hosting activity's
 * back handling.
 */
package com.selroza.paymentcode.ui.guide;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    BackClickListener(PaymentCodeGuideFragment fragment) {
        this.fragment = fragment;
    }
    final PaymentCodeGuideFragment fragment;
    @Override
    public void onClick(View view) {
        fragment.mActivity.onBackPressed();
    }
}
