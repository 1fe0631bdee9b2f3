/*
 * Holds the state for a browser page: URL, title, POST parameters, cached data and a callback
 * name. A flag tracks whether that callback expects a result.
 */
package com.jd.pay.jdpaysdk.browser;

import com.jd.pay.jdpaysdk.entity.PayResultData;
import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.UIData;

import java.util.HashMap;

public class BrowserData implements UIData {

    private static final long serialVersionUID = 1L;

    public String mainUrl = null;

    public String title = null;

    public int titleBackgroundColor = 0;

    public String goBackListener = null;

    public boolean isPost = false;

    public RequestParam postParam = null;

    public HashMap<String, String> cacheData = null;

    public String type = null;

    public String callBackParam = null;

    public String closeSDK = null;

    private String callback = null;

    private boolean isCallbackForResult = false;

    private PayResultData payResultData = null;

    /**
     * Clears both the name and the result flag, so no callback stays pending for a later page.
     */
    public void releaseCallback() {
        callback = null;
        isCallbackForResult = false;
    }

    public boolean isCallbackForResult() {
        return isCallbackForResult;
    }

    /**
     * Stores the name and marks it as expecting a result.
     */
    public void setCallbackForResult(String callback) {
        this.callback = callback;
        isCallbackForResult = true;
    }

    public String getCallback() {
        return callback;
    }

    /**
     * Stores the same kind of name as setCallbackForResult but clears the flag, so a previous
     * result mode never carries over.
     */
    public void setCallback(String callback) {
        this.callback = callback;
        isCallbackForResult = false;
    }

    public PayResultData getPayResultData() {
        return payResultData;
    }

    public void setPayResultData(PayResultData payResultData) {
        this.payResultData = payResultData;
    }

}
