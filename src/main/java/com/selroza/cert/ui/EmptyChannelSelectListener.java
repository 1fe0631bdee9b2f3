/*
 * A selection listener whose callback does nothing. With it installed, common rows still update
 * the adapter's selection but nothing else reacts.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.CreditInfo;

//支付通道选择 点击无反应
class EmptyChannelSelectListener implements CreditInfoAdapter.OnCreditSelectedListener {
    final PayChannelDialog dialog;

    EmptyChannelSelectListener(PayChannelDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onCreditSelected(final CreditInfo credit) {
    }
}
