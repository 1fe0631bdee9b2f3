/*
 * Handles clicks on a regular card row. It stores the card as the adapter's selection first, then
 * forwards it to the selection listener if one is set. The adapter is not asked to redraw here.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.selroza.cert.entity.CreditInfo;

class CreditItemClickListener implements View.OnClickListener {
    final CreditInfoAdapter adapter;
    final CreditInfo info;

    CreditItemClickListener(CreditInfoAdapter adapter,CreditInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
            adapter.setSelectedCredit(info);
            if (adapter.listener != null) {
                adapter.listener.onCreditSelected(info);
            }
    }
}
