/*
 * Opens the link of the merchant item at a fixed adapter position in the in-app browser, reporting
 * event 5A06 first, or shows a no-network toast instead.
 */
package com.selroza.paymentcode.ui;

import android.app.Activity;
import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.entity.MerchantAndPromotion;
import com.branorio.common.bury.autobury.JDPayBury;
import com.selroza.paymentcode.JDPayCode;

class MerchantClickListener implements View.OnClickListener{
    final MerchantAdapter adapter;
    final int position;

    MerchantClickListener(MerchantAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //必须为Activity调用
        if (adapter.hostContext instanceof Activity && adapter.getItem(position) != null) {
            // Reached only when the host context is an Activity, because the browser is started
            // for a result, and when the item at this position exists, because it supplies
            // linkUrl.
            if (!PayEnvironment.hasNetwork()) {
                ToastUtil2.makeText(adapter.getString(R.string.error_net_unconnect)).show();
            } else {
                JDPayBury.onEvent("5A06");
                // Without a bridge the event is still reported but nothing opens; the request code
                // lets the host activity receive the browser's result.
                if (PayEnvironment.getBridge() != null)
                    PayEnvironment.getBridge().startAPPBrowser((Activity)adapter.hostContext, adapter.getItem(position).linkUrl, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
            }
        }
    }
}
