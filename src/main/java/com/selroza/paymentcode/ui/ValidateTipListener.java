/*
 * On each click, builds a CPEditTip with the validate tip message and icon resources and shows it
 * in a TipDialog over the credit card dialog's activity. Nothing is shown while that activity is
 * null.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.TipDialog;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

class ValidateTipListener
        implements View.OnClickListener {

    final CreditCardDialog dialog;

    ValidateTipListener(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CPEditTip tip = new CPEditTip();
        tip.messageResId = R.string.tip_validate;
        tip.titleResId = R.drawable.jdpaysdk_tip_icon_validate;
        if (dialog.activity != null) {
            new TipDialog(dialog.activity, tip).show();
        }
    }
}
