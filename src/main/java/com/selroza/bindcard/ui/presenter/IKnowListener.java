package com.selroza.bindcard.ui.presenter;

import android.view.View;

/**
 * Handles the I-know button. It clears the model's needCloseFragment flag, then dismisses.
 */
class IKnowListener implements View.OnClickListener {
    final NotReceiveSmsDialog dialog;

    IKnowListener(NotReceiveSmsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.model.setNeedCloseFragment(false);
        dialog.dismiss();
    }
}
