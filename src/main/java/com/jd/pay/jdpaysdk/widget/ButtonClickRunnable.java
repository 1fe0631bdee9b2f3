/*
 * Runnable that fires the button's click handling, so a click can be queued or delayed.
 */
package com.jd.pay.jdpaysdk.widget;

class ButtonClickRunnable implements Runnable {

    final CPButton button;

    ButtonClickRunnable(CPButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.performClick();
    }
}
