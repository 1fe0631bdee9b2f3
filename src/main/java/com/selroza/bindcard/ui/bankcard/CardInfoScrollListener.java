/*
 * Scroll listener bound to a CardInfoFragment; its callback receives the new vertical offset and
 * performs no action.
 */
package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class CardInfoScrollListener implements JDPayScrollView.OnScrollChangedListener {
    final CardInfoFragment outer;

    CardInfoScrollListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollChanged(int scrollY) {

    }
}
