/*
 * Keeps the open button's image in step with the agreement checkbox, switching between the remote
 * button image and a disabled drawable.
 */
package com.selroza.paymentcode.ui.guide;

import android.widget.CompoundButton;

import com.jd.lib.jdpaycode.R;
import com.selroza.paymentcode.ui.PaymentCodeGuideActivity;

class ButtonStateListener implements CompoundButton.OnCheckedChangeListener {
    ButtonStateListener(PaymentCodeGuideFragment fragment) {
        this.fragment = fragment;
    }
    final PaymentCodeGuideFragment fragment;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            // When motivate info is null, an empty URL is passed together with the normal
            // drawable, so no remote image is requested.
            fragment.openButton.setImageUrl(((PaymentCodeGuideActivity)fragment.mActivity).getMotivateInfo()==null?"":((PaymentCodeGuideActivity)fragment.mActivity).getMotivateInfo().btnImgUrl,R.drawable.jdpay_paycode_guide_bg_normal);
        } else {
            fragment.openButton.setImageUrl("",R.drawable.jdpay_paycode_guide_bg_disable);
        }
    }
}
