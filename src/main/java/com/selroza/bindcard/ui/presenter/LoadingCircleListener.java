/*
 * Called when the loading circle finishes; it reports state true to the fragment's
 * loadingController, which must be set by then.
 */
package com.selroza.bindcard.ui.presenter;

import com.jd.pay.jdpaysdk.util.payloading.callback.FinishListener;

class LoadingCircleListener implements FinishListener {
    final SmsCheckFragment owner;

    LoadingCircleListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.loadingController.onStateChanged(true);
    }
}
