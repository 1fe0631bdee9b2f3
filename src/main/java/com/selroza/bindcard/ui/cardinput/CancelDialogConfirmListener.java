/*
 * OK-button handler for the card input cancel dialog. It only dismisses the dialog it was given
 * and does not call the presenter, so the user stays on the card input screen.
 */
package com.selroza.bindcard.ui.cardinput;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;

class CancelDialogConfirmListener implements View.OnClickListener {

    final CardInputFragment fragment;
    final CPDialog dialog;

    CancelDialogConfirmListener(CardInputFragment cardInputFragment, CPDialog cPDialog) {
        fragment = cardInputFragment;
        dialog = cPDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
