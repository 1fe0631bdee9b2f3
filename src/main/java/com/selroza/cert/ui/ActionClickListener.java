/*
 * Click handler that asks CardInputFragment to submit verification, then records the 3A05 tracking
 * event once the submit call returns.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class ActionClickListener implements View.OnClickListener {
    private final CardInputFragment page;

    ActionClickListener(CardInputFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.submitVerify();
        JDPayBury.onEvent("3A05");
    }
}
