package com.selroza.bindcard.ui.presenter;

import android.view.View;

/**
 * Attached only when the model has a rebind type. For CHECKMOBILE or MODIFYCARDINFO it dismisses
 * and asks for the SMS page to close too, back to the card info; other values do nothing.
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
            dialog.model.setNeedCloseFragment(true);
            dialog.dismiss();
        } else if ("MODIFYCARDINFO".equals(dialog.model.getReBindCardType())) {
            dialog.model.setNeedCloseFragment(true);
            dialog.dismiss();
        }
    }
}
