package com.selroza.bindcard.ui.presenter;

import android.view.View;

/**
 * Title-bar close for the not-received dialog. It clears the model's needCloseFragment flag before
 * dismissing.
 */
class TitleCloseListener implements View.OnClickListener {
    final NotReceiveSmsDialog dialog;

    TitleCloseListener(NotReceiveSmsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.model.setNeedCloseFragment(false);
        dialog.dismiss();
    }
}
