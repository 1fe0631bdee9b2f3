/*
 * Shows a tip dialog about the ID card field, built from a message and a button string resource,
 * when the tip icon is tapped. It notifies the presenter just before the dialog opens.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.EditTipDialog;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

class IdCardTipClickListener implements View.OnClickListener {
    final CardInfoFragment fragment;

    IdCardTipClickListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CPEditTip dialogTip = new CPEditTip();
        dialogTip.messageResId = R.string.tip_idcard;
        dialogTip.buttonResId = R.string.tip_idcard_desc;
        // Without an attached activity, no dialog is built and the presenter is not told.
        if (fragment.mActivity != null) {
            EditTipDialog tipDialog = new EditTipDialog(fragment.mActivity, dialogTip);
            if (fragment.presenter != null) {
                fragment.presenter.onIdCardTipClick();
            }
            tipDialog.show();
        }
    }
}
