/*
 * Passes page start and finish events to CPWebView's LoadingListener, which updates its loading
 * flag, after the default handling. It hands over the owner's own WebView, the type the listener
 * expects, rather than the view argument.
 */
package com.jd.pay.jdpaysdk.widget.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面开始、结束加载时通知CPWebView的加载监听
 */
class PageClient extends WebViewClient {

    final CPWebView owner;

    PageClient(CPWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (owner.loadingListener != null) {
            owner.loadingListener.onPageStarted(owner.getWebView(), url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (owner.loadingListener != null) {
            owner.loadingListener.onPageFinished(owner.getWebView(), url);
        }
    }
}
