/*
 * Completion callback with no arguments; PayPresenter's type parameter is bounded by it.
 */
package com.jd.pay.jdpaysdk;

public interface PayCallback {
    void onComplete();
}
