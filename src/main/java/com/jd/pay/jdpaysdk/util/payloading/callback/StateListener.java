/*
 * Callback reporting a state change through one boolean, isStop.
 */
package com.jd.pay.jdpaysdk.util.payloading.callback;

public interface StateListener {

    void onStateChanged(boolean isStop);
}
