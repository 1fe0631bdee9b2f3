/*
 * Shows a tip dialog for the card's expiry date, with an icon and a message resource, when its tip
 * icon is tapped. It tells the presenter just before the dialog opens.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.EditTipDialog;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

class ValidDateTipClickListener implements View.OnClickListener {
    final CardInfoFragment fragment;

    ValidDateTipClickListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CPEditTip dialogTip = new CPEditTip();
        dialogTip.messageResId = R.string.tip_validate;
        dialogTip.titleResId = R.drawable.jdpaysdk_tip_icon_validate;
        // With no activity, neither the dialog nor the presenter call happens.
        if (fragment.mActivity != null) {
            EditTipDialog tipDialog = new EditTipDialog(fragment.mActivity, dialogTip);
            if (fragment.presenter != null) {
                fragment.presenter.onValidDateTipClick();
            }
            tipDialog.show();
        }
    }
}
