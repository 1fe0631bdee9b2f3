/*
 * Shows a tip dialog for the valid-date field when the tip view is tapped, built from a CPEditTip
 * carrying a message string and an icon resource.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.TipDialog;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

class TipClickListener implements View.OnClickListener {
    final CreditCardInfoFragment fragment;

    TipClickListener(CreditCardInfoFragment creditCardInfoFragment) {
        fragment = creditCardInfoFragment;
    }

    @Override
    public void onClick(View v) {
        CPEditTip cPEditTip = new CPEditTip();
        cPEditTip.messageResId = R.string.tip_validate;
        cPEditTip.titleResId = R.drawable.jdpaysdk_tip_icon_validate;
        // With no activity, no dialog is built, because TipDialog is created with the activity as
        // its context.
        if (this.fragment.activity != null) {
            new TipDialog(this.fragment.activity, cPEditTip).show();
        }
    }
}
