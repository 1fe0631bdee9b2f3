package com.selroza.bindcard.ui.presenter;

import android.view.View;

/**
 * Attached only when the model has a rebind type. It dismisses for CHECKMOBILE or MODIFYCARDINFO
 * and does nothing for other values.
 */
class RebindListener implements View.OnClickListener {
    final NotReceiveSmsDialog dialog;

    RebindListener(NotReceiveSmsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.model.getPayInfo();

        if ("CHECKMOBILE".equals(dialog.model.getReBindCardType())) {
            dialog.dismiss();
        } else if ("MODIFYCARDINFO".equals(dialog.model.getReBindCardType())) {
            dialog.dismiss();
        }
    }
}
