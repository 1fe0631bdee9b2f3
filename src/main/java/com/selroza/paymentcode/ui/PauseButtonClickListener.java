/*
 * Pause-page button handler: asks the fragment's model to reopen payment, with
 * PauseEntranceHandler processing the returned entrance info.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class PauseButtonClickListener implements View.OnClickListener {
    final PauseFragment fragment;

    PauseButtonClickListener(PauseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.paymentCodeModel.pauseToOpen(new PauseEntranceHandler(this));
    }
}
