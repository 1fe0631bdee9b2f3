/*
 * Scroll listener for the SMS code screen. Its callback ignores scrollY, so scrolling triggers
 * nothing.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollListener implements JDPayScrollView.OnScrollListener {
    final SmsCodeFragment owner;

    ScrollListener(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int scrollY) {
    }
}
