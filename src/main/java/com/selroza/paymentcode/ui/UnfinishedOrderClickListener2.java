/*
 * Opens the unfinished-order page in the in-app browser, for a result, when the pause page's tip
 * is clicked.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.selroza.paymentcode.JDPayCode;

class UnfinishedOrderClickListener2 implements View.OnClickListener {
    final PauseFragment fragment;

    UnfinishedOrderClickListener2(PauseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * All conditions must hold or the click does nothing: the network check runs first, and then
     * the entrance info, its URL holder, a non-empty unfinished-order URL and an available bridge
     * are all required.
     */
    @Override
    public void onClick(View view) {
        //是否存在未完成订单链接
        if (fragment.activity.checkNetWork()
                && fragment.entranceInfo != null
                && fragment.entranceInfo.getUrl() != null
                && !TextUtils.isEmpty(fragment.entranceInfo.getUrl().unFinishedOrderUrl)
                && PayEnvironment.getBridge() != null) {
            //打开未完成订单页面
            PayEnvironment.getBridge().startAPPBrowser(fragment.getHostActivity(), fragment.entranceInfo.getUrl().unFinishedOrderUrl, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
        }
    }
}
