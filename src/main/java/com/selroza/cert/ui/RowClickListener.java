/*
 * Click listener for a user row: marks the card captured at bind time as selected in the adapter,
 * then hands it and its index to the adapter's listener if one is set.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.selroza.cert.entity.UserCardInfo;

class RowClickListener implements View.OnClickListener {
    final UserCardAdapter adapter;
    final UserCardInfo card;
    final int position;

    RowClickListener(UserCardAdapter adapter, UserCardInfo cardInfo, int index) {
        this.adapter = adapter;
        this.card = cardInfo;
        this.position = index;
    }
    @Override
    public void onClick(View v) {
        adapter.setSelectedCard(this.card);
        if (adapter.listener != null) {
            adapter.listener.onCardSelected(card, position);
        }
    }
}
