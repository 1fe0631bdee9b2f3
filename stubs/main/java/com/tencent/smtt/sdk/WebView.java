// Stand-in for the X5 web view of the outside browser kernel (com.tencent.smtt.sdk.WebView): here
// the platform's own android.webkit.WebView, with the constructors the layouts and code use.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
