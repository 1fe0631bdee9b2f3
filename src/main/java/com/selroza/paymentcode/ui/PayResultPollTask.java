/*
 * Runnable posted by PayResultPoller that performs one payment-result query on the thread of the
 * handler it was posted to.
 */
package com.selroza.paymentcode.ui;

class PayResultPollTask implements Runnable {
    final PayResultPoller poller;

    PayResultPollTask(PayResultPoller poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        poller.queryPayResult();
    }
}
