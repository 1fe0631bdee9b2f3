/*
 * Wraps an smtt-SDK WebView that fills this FrameLayout, with JavaScript and DOM storage turned
 * on. PageClient and ChromeClient read the package-private listener fields to report page start
 * and finish, progress and the page title, and they pass file-chooser requests to chooseFile. A
 * file request launches the system content picker from the hosting Activity. The host must forward
 * the REQUEST_CODE_FILE result to handleActivityResult, which answers and clears the pending
 * callback.
 */
package com.jd.pay.jdpaysdk.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.branorio.util.ActivityResolver;
import com.tencent.smtt.sdk.WebView;

/**
 * 内嵌网页：加载地址或页面内容，报告加载进度和网页标题，支持网页选择文件
 */
public class CPWebView extends FrameLayout {

    /**
     * 网页选择文件时的请求码，结果经handleActivityResult交回
     */
    public static final int REQUEST_CODE_FILE = 12231;

    /**
     * 加载状态的回调
     */
    public static abstract class LoadingListener {

        /**
         * Tracked only by the base onPageStarted and onPageFinished, so a subclass override that
         * skips super leaves isLoading stale.
         */
        private boolean loading = false;

        public boolean isLoading() {
            return loading;
        }

        protected void onPageStarted(WebView view, String url, Bitmap favicon) {
            loading = true;
        }

        protected void onPageFinished(WebView view, String url) {
            loading = false;
        }

        /**
         * Receives progress from 0 to 100 from ChromeClient; it does nothing by default.
         */
        protected void onProgressChanged(int newProgress) {
        }
    }

    /**
     * 网页自己的标题
     */
    public interface OriginalTitleListener {
        void doSet(String title);
    }

    private final WebView webView;
    /**
     * Package-private so that PageClient and ChromeClient in this package can read these fields.
     */
    LoadingListener loadingListener = null;
    OriginalTitleListener titleListener = null;
    /**
     * The single pending file request. It is non-null from chooseFile until handleActivityResult
     * answers it or a newer request replaces it.
     */
    ValueCallback<Uri[]> fileCallback = null;

    public CPWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Both clients receive this wrapper, not the inner WebView, so they can reach the
        // listeners and chooseFile.
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new ChromeClient(this));
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 直接显示一段网页内容
     */
    public void loadData(String html) {
        // Null base and history URLs; the content is handed over as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setOriginalTitleListener(OriginalTitleListener listener) {
        this.titleListener = listener;
    }

    /**
     * 网页要选择文件：打开系统的文件选择
     */
    boolean chooseFile(ValueCallback<Uri[]> callback) {
        Activity activity = ActivityResolver.findActivity(getContext());
        // Returns false without touching fileCallback when no Activity can be found from the
        // context, and that answer goes back through onShowFileChooser.
        if (activity == null) {
            return false;
        }
        if (fileCallback != null) {
            // An older pending request is answered with null before it is replaced, so it ends as
            // cancelled rather than waiting forever.
            fileCallback.onReceiveValue(null);
        }
        fileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // The result arrives in the Activity's onActivityResult, not here, and has to be passed
        // back in through handleActivityResult.
        activity.startActivityForResult(intent, REQUEST_CODE_FILE);
        return true;
    }

    /**
     * 把文件选择的结果交给网页；取消时交回空
     */
    public void handleActivityResult(Intent data, int resultCode) {
        // The request code is not checked here, so callers must pass only results for
        // REQUEST_CODE_FILE; with no pending request the call is ignored.
        if (fileCallback == null) {
            return;
        }
        // For example, RESULT_CANCELED or a null Intent both give null; only RESULT_OK with a data
        // URI gives a one-element array.
        Uri uri = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared after answering, so a second call for the same result is ignored.
        fileCallback = null;
    }
}
