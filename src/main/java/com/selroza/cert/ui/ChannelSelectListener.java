/*
 * Handles a tap on a channel dialog row. The add-card row starts a new card binding on the host
 * activity and closes the dialog. Any other card goes to the dialog's onCreditSelected, and a null
 * credit is ignored.
 */
package com.selroza.cert.ui;

import com.selroza.cert.JDPCertParam;
import com.selroza.cert.entity.CreditInfo;
import com.branorio.common.bury.autobury.JDPayBury;

// 支付通道选择 每行点击
class ChannelSelectListener implements CreditInfoAdapter.OnCreditSelectedListener {
    final PayChannelDialog dialog;

    ChannelSelectListener(PayChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCreditSelected(final CreditInfo credit) {
        if (credit != null) {
            if (credit.isAddCard()) {
                JDPCertParam jdpCertParam = new JDPCertParam();
                // The binding starts from a fresh, empty cert param. The dialog is then closed
                // with a plain dismiss, not dismissDialog.
                dialog.activity.authBindCard(jdpCertParam,false,true);
                dialog.dismiss();
                JDPayBury.onEvent("2D02");
            } else {
                dialog.onCreditSelected(credit);
                JDPayBury.onEvent("2D03");
            }
        }
    }
}
