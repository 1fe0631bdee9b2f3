/*
 * Cancel-button handler for the card input cancel dialog. It calls the presenter's cancel and does
 * nothing when no presenter is attached.
 */
package com.selroza.bindcard.ui.cardinput;

import android.view.View;

class CancelDialogCancelListener implements android.view.View.OnClickListener {

    final CardInputFragment fragment;

    CancelDialogCancelListener(CardInputFragment cardInputFragment) {
        fragment = cardInputFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.cancel();
        }
    }
}
