/*
 * Handles taps on the agreement text: it reports an event, then opens the module configured on the
 * fragment, if one is set.
 */
package com.selroza.paymentcode.ui.guide;

import android.text.TextUtils;
import android.view.View;

import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.module.ModuleData;
import com.selroza.paymentcode.module.ModuleHandler;
import com.branorio.common.bury.autobury.JDPayBury;

class ProtocolClickListener implements View.OnClickListener {
    ProtocolClickListener(PaymentCodeGuideFragment fragment) {
        this.fragment = fragment;
    }
    final PaymentCodeGuideFragment fragment;
    @Override
    public void onClick(View view) {
        if ("baidumap".equals(JDPayCode.getOuterFrom())) {
            JDPayBury.onEvent("1A_baidumap_02");
        } else {
            JDPayBury.onEvent("1A02");
        }
        // With no module name set, only the event is reported; moduleParams is passed as it
        // stands, even when null.
        if (!TextUtils.isEmpty(fragment.moduleName)) {
            ModuleHandler.start(fragment.mActivity,new ModuleData(fragment.moduleName,fragment.moduleParams));
        }
    }
}
