/*
 * Scroll listener for the card-info screen. onScrollChanged ignores scrollY, so scrolling triggers
 * nothing.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class TipScrollListener implements JDPayScrollView.OnScrollListener {
    final CardInfoFragment owner;

    TipScrollListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int scrollY) {
    }
}
