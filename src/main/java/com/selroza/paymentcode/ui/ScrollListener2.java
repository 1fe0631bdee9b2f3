/*
 * Receives scroll position changes from the dialog's scroll view and performs no action with them.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollListener2 implements JDPayScrollView.OnScrollListener {

    final CreditCardDialog dialog;

    ScrollListener2(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollChanged(int newY) {

    }
}
