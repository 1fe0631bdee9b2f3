/*
 * Adapts a finish callback into a state change on the loading view, passing true to its state
 * listener's isStop flag.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import com.jd.pay.jdpaysdk.util.payloading.callback.FinishListener;

class JDPayLoadingViewFinishListener implements FinishListener {

    final JDPayLoadingView loadingView;

    JDPayLoadingViewFinishListener(JDPayLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onFinish() {
        loadingView.stateListener.onStateChanged(true);
    }
}
