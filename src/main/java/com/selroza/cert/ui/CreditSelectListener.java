/*
 * Receives the credit channel chosen in PayChannelDialog and stores it in fragment.creditInfo
 * before calling setupCreditInfo, so that call finds the new selection in the field.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.CreditInfo;

// 选择信用卡支付渠道之实现
class CreditSelectListener implements PayChannelDialog.OnChannelSelectedListener {
    final CreditCardInfoFragment fragment;

    CreditSelectListener(CreditCardInfoFragment creditCardInfoFragment) {
        fragment = creditCardInfoFragment;
    }

    @Override
    public void onChannelSelected(CreditInfo creditInfo) {
        fragment.creditInfo = creditInfo;
        fragment.setupCreditInfo();
    }
}
