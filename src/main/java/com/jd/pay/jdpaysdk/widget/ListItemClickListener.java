/*
 * Per-row click handler that reports the row view and the index captured when it was attached,
 * reading the parent's current item listener and adapter at click time.
 */
package com.jd.pay.jdpaysdk.widget;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {

    final LinearLayoutForListView parent;
    final View itemView;
    final int position;

    ListItemClickListener(LinearLayoutForListView parent, View itemView, int position) {
        this.parent = parent;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.itemClickListener.onItemClick(itemView, position, parent.adapter);
    }
}
