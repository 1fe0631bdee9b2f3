/*
 * Scroll callback registered on the card input scroll view; it ignores every scroll position
 * change.
 */
package com.selroza.bindcard.ui.cardinput;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollListener implements JDPayScrollView.OnScrollListener {

    final CardInputFragment fragment;

    ScrollListener(CardInputFragment cardInputFragment) {
        fragment = cardInputFragment;
    }

    @Override
    public void onScrollChanged(int scrollY) {
    }

}
