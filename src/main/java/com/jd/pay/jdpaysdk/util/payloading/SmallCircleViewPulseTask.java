/*
 * Runnable that requests a small circle view repaint by sending message code 0 to that view's
 * redraw handler.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import android.os.Message;

class SmallCircleViewPulseTask implements Runnable {

    final SmallCircleView view;

    SmallCircleViewPulseTask(SmallCircleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 0;
        view.redrawHandler.sendMessage(msg);
    }
}
