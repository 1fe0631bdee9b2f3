/*
 * Routes title-bar back clicks through CPActivity.onBackPressed, so the current fragment gets the
 * first chance to handle them.
 */
package com.jd.pay.jdpaysdk.core.ui;

import android.view.View;

/**
 * 标题栏返回键：执行页面的回退
 */
class BackPressListener implements View.OnClickListener {

    final CPActivity activity;

    BackPressListener(CPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
