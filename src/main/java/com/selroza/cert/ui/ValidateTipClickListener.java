/*
 * Shows an EditTipDialog built from the tip_validate message and its icon. A new tip and a new
 * dialog are created on every click.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.EditTipDialog;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

class ValidateTipClickListener implements View.OnClickListener {
    final CardInfoFragment owner;

    ValidateTipClickListener(CardInfoFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        CPEditTip cpEditTip = new CPEditTip();
        cpEditTip.messageResId = R.string.tip_validate;
        cpEditTip.titleResId = R.drawable.jdpaysdk_tip_icon_validate;
        // No dialog is shown while the owner's activity reference is null.
        if(owner.activity != null) {
            new EditTipDialog(owner.activity, cpEditTip).show();
        }
    }
}
