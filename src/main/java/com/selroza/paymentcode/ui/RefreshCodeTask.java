/*
 * Posted by UpdateCodeScheduler.run when the control info uses the server; it requests an update
 * as a retry.
 */
package com.selroza.paymentcode.ui;

class RefreshCodeTask implements Runnable {
    final UpdateCodeScheduler scheduler;

    RefreshCodeTask(UpdateCodeScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.requestUpdate(true);
    }
}
