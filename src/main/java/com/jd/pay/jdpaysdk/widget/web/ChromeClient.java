/*
 * Bridges WebChromeClient callbacks to CPWebView. Progress goes to the owner's LoadingListener and
 * received titles go to its OriginalTitleListener, each only when set, while file-chooser requests
 * go to chooseFile. The super call runs first in each, keeping the default handling.
 */
package com.jd.pay.jdpaysdk.widget.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把加载进度、网页标题和文件选择交给CPWebView
 */
class ChromeClient extends WebChromeClient {

    final CPWebView owner;

    ChromeClient(CPWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (owner.loadingListener != null) {
            owner.loadingListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (owner.titleListener != null) {
            owner.titleListener.doSet(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returns chooseFile's answer, so false tells the web view that no chooser was opened and
        // the callback will not be answered.
        return owner.chooseFile(filePathCallback);
    }
}
