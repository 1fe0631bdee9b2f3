/*
 * Posted by SeedUpdateHandler after a request finishes, to release the next queued seed update.
 */
package com.selroza.paymentcode.ui;

class DismissTask implements Runnable {
    final SeedUpdateHandler handler;

    DismissTask(SeedUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.scheduler.runNextPending();
    }
}
