/*
 * Click handler for the SMS screen's back arrow. It calls the hosting bind-card activity's
 * onBackPressed, then records a tracking event.
 */
package com.selroza.bindcard.ui.presenter;

import android.view.View;

import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.branorio.common.bury.autobury.JDPayBury;

class BackClickListener implements View.OnClickListener {
    final SmsCheckFragment owner;

    BackClickListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((JDPayBindCardActivity) owner.activity).onBackPressed();
        JDPayBury.onEvent("4E01");
    }
}
