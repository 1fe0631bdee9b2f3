/*
 * Callback supplied by the host that opens a URL in the host's browser, returning a result.
 */
package com.selroza.paymentcode;

import android.app.Activity;

/**
 * 桥接
 */
public interface JDPayCodeBridge {

    void startAPPBrowser(Activity activity, String url, int requestcode);
}
