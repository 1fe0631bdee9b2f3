/*
 * Runnable that asks the circle view to redraw by posting a code-0 message to its redraw handler.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import android.os.Message;

class CircleViewSpinTask implements Runnable {

    final CircleView view;

    CircleViewSpinTask(CircleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 0;
        view.redrawHandler.sendMessage(msg);
    }
}
