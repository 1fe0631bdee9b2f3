/*
 * Runnable that looks up the page for the stored tag. If that page already holds entrance info, it
 * passes the info to handleNextStep and then calls resumePages followed by pausePages.
 */
package com.selroza.paymentcode.ui;

import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;

/**
 * 按页面类型处理已加载的入口信息
 */
class LoadPageRunnable implements Runnable {

    private final PaymentCodeActivity activity;
    private final String pageTag;

    LoadPageRunnable(PaymentCodeActivity activity, String pageTag) {
        this.activity = activity;
        this.pageTag = pageTag;
    }

    @Override
    public void run() {
        PaymentCodeBaseFragment fragment = activity.findPageByType(pageTag);
        // If no page matches the tag, or its entrance info has not loaded yet, the run does
        // nothing.
        if (fragment != null) {
            PaymentCodeEntranceInfo info = fragment.getEntranceInfo();
            if (info != null) {
                activity.handleNextStep(pageTag, info);

                activity.resumePages();
                activity.pausePages();
            }
        }
    }
}
