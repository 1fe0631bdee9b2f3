/*
 * Runnable that triggers a circle view repaint by sending a code-0 message through the view's
 * redraw handler.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import android.os.Message;

class CircleViewTickTask implements Runnable {

    final CircleView view;

    CircleViewTickTask(CircleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final Message msg = new Message();
        msg.what = 0;
        view.redrawHandler.sendMessage(msg);
    }
}
