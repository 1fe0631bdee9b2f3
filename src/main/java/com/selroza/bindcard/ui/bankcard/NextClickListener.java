/*
 * Click handler for the next button: it sends the bury event first and then calls the fragment's
 * submitInfo, so the event is recorded before submission starts.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class NextClickListener implements View.OnClickListener {

    final CardInfoFragment outer;

    NextClickListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        JDPayBury.onEvent("4D03");
        outer.submitInfo();
    }
}
