/*
 * Single completion callback that carries no data.
 */
package com.jd.pay.jdpaysdk.util.payloading.callback;

public interface FinishListener {

    void onFinish();
}
