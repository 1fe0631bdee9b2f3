/*
 * Handles taps on the open button. It refuses to go on until the agreement box is checked;
 * otherwise it asks the guide activity to request signing and reports an event.
 */
package com.selroza.paymentcode.ui.guide;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.ui.PaymentCodeGuideActivity;
import com.branorio.common.bury.autobury.JDPayBury;

class OpenClickListener implements View.OnClickListener {
    OpenClickListener(PaymentCodeGuideFragment fragment) {
        this.fragment = fragment;
    }
    final PaymentCodeGuideFragment fragment;
    @Override
    public void onClick(View view) {
        if (!fragment.agreeCheck.isChecked()) {
            Snackbar.make(fragment.agreeCheck, R.string.jdpay_code_guide_please_to_sign_agree_toast, Snackbar.LENGTH_SHORT).show();
            // Returning here keeps both the sign request and the event from firing without
            // consent.
            return;
        }
        ((PaymentCodeGuideActivity)fragment.mActivity).requestSignAgreement();
        // The event id depends on the outer-source value; putting the constant first lets equals
        // accept a null source.
        if ("baidumap".equals(JDPayCode.getOuterFrom())) {
            JDPayBury.onEvent("1A_baidumap_01");
        } else {
            JDPayBury.onEvent("1A01");
        }
    }
}
