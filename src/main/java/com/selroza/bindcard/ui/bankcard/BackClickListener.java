/*
 * Handles a tap on the title bar's back icon by asking the host activity to go back, then
 * recording event 4D01.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class BackClickListener implements View.OnClickListener {
    final CardInfoFragment fragment;

    BackClickListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mActivity.onBackPressed();
        JDPayBury.onEvent("4D01");
    }
}
