/*
 * Click listener that records event 3C05 through JDPayBury.onEvent and then calls submitCardInfo
 * on the owning CardInfoFragment.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 带埋点的点击监听
 */
class BuryCloseClickListener implements View.OnClickListener {

    final CardInfoFragment owner;

    BuryCloseClickListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        JDPayBury.onEvent("3C05");
        owner.submitCardInfo();
    }
}
