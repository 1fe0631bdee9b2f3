/*
 * When the bottom loading circle's animation finishes, tells the fragment's loadingView that its
 * state changed, passing true.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.util.payloading.callback.FinishListener;

class LoadingCircleListener implements FinishListener {
	final SmsCodeFragment owner;

	LoadingCircleListener(SmsCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.loadingView.onStateChanged(true);
	}
}
