/*
 * Scroll listener attached to the full-screen scroll view; it receives each new vertical offset
 * and takes no action on it.
 */
package com.selroza.bindcard.ui.presenter;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollStateListener implements JDPayScrollView.OnScrollListener {
    final SmsCheckFragment owner;

    ScrollStateListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int scrollY) {
    }
}
