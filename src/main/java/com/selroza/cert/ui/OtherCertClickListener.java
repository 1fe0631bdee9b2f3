/*
 * On click, starts a bind-card flow from the host activity with a fresh, unfilled JDPCertParam and
 * both flags false, then records event "2B03". The host activity must be a JDPayCertActivity, or
 * the cast throws.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.selroza.cert.JDPCertParam;
import com.branorio.common.bury.autobury.JDPayBury;

class OtherCertClickListener implements View.OnClickListener {
    final SelectUserFragment fragment;
    OtherCertClickListener(final SelectUserFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        JDPCertParam param=new JDPCertParam();
        ((JDPayCertActivity)fragment.hostActivity).authBindCard(param,false,false);
        JDPayBury.onEvent("2B03");
    }
}
