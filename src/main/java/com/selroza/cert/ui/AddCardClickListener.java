/*
 * Handles clicks on the add-card row. It forwards its own CreditInfo to the adapter's selection
 * listener, or does nothing if none is set, and leaves the adapter's selected card unchanged.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.selroza.cert.entity.CreditInfo;

class AddCardClickListener implements View.OnClickListener {
    final CreditInfoAdapter adapter;
    final CreditInfo info;

    AddCardClickListener(CreditInfoAdapter adapter,CreditInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCreditSelected(info);
        }
    }
}
