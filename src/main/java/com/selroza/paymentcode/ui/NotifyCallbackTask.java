/*
 * Posted by UpdateCodeScheduler.run when the control info does not use the server; it reports
 * onNoPayCode.
 */
package com.selroza.paymentcode.ui;

class NotifyCallbackTask implements Runnable {
    final UpdateCodeScheduler scheduler;

    NotifyCallbackTask(UpdateCodeScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.callback.onNoPayCode();
    }
}
