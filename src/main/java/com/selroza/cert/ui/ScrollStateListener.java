/*
 * Receives scroll-state changes from the fragment's scroll view, where setupView registers it, and
 * takes no action on them.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollStateListener implements JDPayScrollView.OnScrollListener {
	final CreditCardInfoFragment outer;

	ScrollStateListener(final CreditCardInfoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onScrollChanged(int state) {

	}
}
