/*
 * Scroll listener for the password dialog's scroll view; it receives the new vertical offset and
 * takes no action.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollListener implements JDPayScrollView.OnScrollListener {

    final CheckPwdDialog owner;

    ScrollListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int scrollY) {

    }
}
