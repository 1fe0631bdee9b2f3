/*
 * Shows a web page inside a screen with a title bar, and links the page's JavaScript to the native
 * side. onCreate copies the launch Intent extras into a BrowserData and sets app and device
 * cookies. It then exposes a JavaScript interface and either loads the text as data or sends the
 * URL through PaymentCodeModel.dealH5Url, loading the returned jump URL or, failing that, the
 * original. Title bar actions, focus changes, activity results and back presses call page
 * JavaScript by function name, with the names held in BrowserData or PayJsFunction. Leaving
 * through toFinish, or through webGoBack with a callback parameter, returns result code
 * ACTIVITY_CODE.
 */
package com.selroza.paymentcode.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.widget.title.CPAction;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.jd.pay.jdpaysdk.widget.web.CPWebView;
import com.jd.pay.jdpaysdk.widget.web.PayJsFunction;
import com.selroza.paymentcode.entity.DealH5UrlResultData;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.protocol.DealH5UrlParam;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.common.bury.commonutil.JDPayCommonSDKLog;
import com.branorio.network.protocol.RequestParam;
import com.tencent.smtt.sdk.WebView;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.UIData;

import java.util.List;

/**
 * 内置浏览器实现类
 */
public class BrowserActivity extends CPActivity {

    /**
     * Intent extra keys, read once in onCreate into mBrowserData.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_POST = "post";
    public static final String EXTRA_POSTPARAM = "postParams";
    public static final String EXTRA_TYPE = "type";
    public static final String CALL_BACK_PARAM = "callbackParam";
    public static final  String EXTRA_CLOSESDK = "closeSDK";
    /**
     * Result code passed to setResult by both toFinish and webGoBack, so the caller sees one code
     * for either way out.
     */
    public static final int ACTIVITY_CODE = 1005;

    /**
     * Paired with result code 1024 in onActivityResult to hand a payment result to the page's
     * pending JavaScript callback.
     */
    public static final int REQUEST_CODE_PAY = 100;
    BrowserData mBrowserData = null;

    CPWebView mWebView = null;

    private CPTitleBar mTitleBar = null;

    public static final String EXIT = "EXIT";

        /**
         * 标题栏右侧按钮 点击监听
         * */
    private CPTitleBar.OnActionClickListener mActionClickListener = new CPTitleBar.OnActionClickListener() {
        @Override
        public void onClick(CPAction action) {
            // The action's menuAction is called as a JavaScript function with no arguments; for
            // example, menuAction "share" runs javascript:share().
            if (action != null) {
                mWebView.loadUrl("javascript:" + action.menuAction + "()");
            }
        }
    };

    /**
     * 页面加载 回调监听
     * */
    private CPWebView.LoadingListener mLoadingListener = new CPWebView.LoadingListener() {

        // Each override only defers to super; the listener matters here because onBackPressed asks
        // it isLoading().
        @Override
        protected void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        protected void onProgressChanged(int newProgress) {
            super.onProgressChanged(newProgress);
        }

        @Override
        protected void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    };

    /**
     * 默认点击关闭按钮 返回上一页面
     * */
    private View.OnClickListener mDefaultBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes without calling setResult, unlike toFinish.
            finish();
        }
    };

    /**
     * 点击关闭Activity
     * */
    private View.OnClickListener mCloseSDKListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // "2" is the TYPE value returned when the user closes the screen while closeSDK is
            // set.
            toFinish("2");
        }
    };

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the keyboard hidden, and resizes the window when the keyboard opens so web
        // input fields stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The cast relies on mUIData being the BrowserData that initUIData returns.
        mBrowserData = (BrowserData) mUIData;
        mBrowserData.title = getIntent().getStringExtra(EXTRA_TITLE);
        mBrowserData.mainUrl = getIntent().getStringExtra(EXTRA_URL);
        mBrowserData.isPost = getIntent().getBooleanExtra(EXTRA_POST, false);
        mBrowserData.type = getIntent().getStringExtra(EXTRA_TYPE);
        mBrowserData.callBackParam = getIntent().getStringExtra(CALL_BACK_PARAM);
        mBrowserData.postParam = (RequestParam) getIntent().getSerializableExtra(EXTRA_POSTPARAM);
        mBrowserData.closeSDK = getIntent().getStringExtra(EXTRA_CLOSESDK);

        // The views must be bound before setSimpleTitle, which uses mTitleBar.
        setContentView(R.layout.jdpay_common_browser_activity);
        mWebView = (CPWebView) findViewById(R.id.web_main);
        mTitleBar = (CPTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setActionClickListener(mActionClickListener);
        PayJsFunction jsFunction = new PayJsFunction(mWebView.getWebView());
        // Pages call the native side through this object; PayJsFunction also keeps the callback
        // name that onActivityResult later invokes.
        mWebView.addJavascriptInterface(jsFunction, "JDPaySdk");
        mWebView.setLoadingListener(mLoadingListener);


        // Cookies are set before any load, so the first request already carries them.
        syncCookie();

        setSimpleTitle(mBrowserData.title);

        // The page's own title replaces the one from the Intent whenever the WebView reports it.
        mWebView.setOriginalTitleListener(new CPWebView.OriginalTitleListener() {
            @Override
            public void doSet(String webtitle) {
                setSimpleTitle(webtitle);
            }
        });

        // Type "DATA" treats mainUrl as page content; any other type, including null, treats it as
        // a URL to convert.
        if("DATA".equals(mBrowserData.type)){
            mWebView.loadData(mBrowserData.mainUrl);
        }else{
            transferLoginUrlAndLoad(mBrowserData.mainUrl);
        }
    }

    /**
     * sessionKey进行转换
     * */
    private void transferLoginUrlAndLoad(final String url){
        // A null or empty URL loads nothing, leaving the page blank.
        if(!TextUtils.isEmpty(url)) {
            DealH5UrlParam dealH5UrlParam = new DealH5UrlParam();
            dealH5UrlParam.sessionKey = dealH5UrlParam.token;
            dealH5UrlParam.token = null;
            dealH5UrlParam.url = url;
            new PaymentCodeModel(BrowserActivity.this).dealH5Url(dealH5UrlParam, new ResultHandler<DealH5UrlResultData>() {
                protected boolean onStart() {
                    // Shows a progress indicator for the request; onFinish dismisses it.
                    return showNetProgress(null);
                }

                @Override
                protected void onSuccess(DealH5UrlResultData dealH5UrlResultData, String s) {
                    // Success needs a non-empty jumpUrl; otherwise the code falls through to
                    // onFailure, so the original URL is still shown.
                    if (dealH5UrlResultData != null && !TextUtils.isEmpty(dealH5UrlResultData.jumpUrl)) {
                        mWebView.loadUrl(dealH5UrlResultData.jumpUrl);
                    } else {
                        onFailure(-1,"");
                    }
                }

                @Override
                protected void onFailure(int errorCode, String s) {
                    mWebView.loadUrl(url);
                }

                @Override
                protected void onVerifyFailure(String s) {
                    // Verification failures also fall back to loading the original URL.
                    onFailure(-1,s);
                }

                protected void onFinish() {
                    dismissProgress();
                }
            });
        }
    }

    @Override
    protected UIData initUIData() {
        return new BrowserData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records this screen as the current activity each time it returns to the foreground.
        PayEnvironment.currentActivity = this;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // A callback stored with setCallback runs once when the window regains focus, for example
        // after returning from another screen. It is then released so later focus changes do not
        // repeat it. Callbacks stored with setCallbackForResult are left pending.
        if (hasFocus && !TextUtils.isEmpty(mBrowserData.getCallback()) && !mBrowserData.isCallbackForResult()) {
            mWebView.loadUrl("javascript:" + mBrowserData.getCallback() + "()");
            mBrowserData.releaseCallback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file chooser result is forwarded even when data is null.
        if(requestCode == CPWebView.REQUEST_CODE_FILE){
            mWebView.handleActivityResult(data, resultCode);
        }
        if(data != null) {
            // For either request/result pair, the message is escaped and passed as a single-quoted
            // string argument. The callback name is cleared even when no message came back, so a
            // later result cannot reach a stale callback.
            if(requestCode == 1000 && 2000 == resultCode){
                if (!TextUtils.isEmpty(PayJsFunction.getJsCallback())) {
                    String resultMsg = (String) data.getSerializableExtra("jdpay_Result");
                    if (resultMsg != null) {
                        mWebView.loadUrl("javascript:" + PayJsFunction.getJsCallback() + "('" + toJsStringContent(resultMsg) + "')");
                    }
                    PayJsFunction.clearJsCallback();
                }

            }else if(requestCode == REQUEST_CODE_PAY && 1024 == resultCode){
                if(!TextUtils.isEmpty(PayJsFunction.getJsCallback())){
                    String resultMsg = (String) data.getSerializableExtra("jdpay_Result");
                    if(resultMsg != null){
                        mWebView.loadUrl("javascript:"+PayJsFunction.getJsCallback()+"('"+toJsStringContent(resultMsg)+"')");
                    }
                    PayJsFunction.clearJsCallback();
                }
            }
        }
    }

    /**
     * 将文本转换为JS字符串字面量内容
     * */
    private static String toJsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // While a page is loading, the back press is ignored when a JavaScript back listener is
        // set.
        if (!TextUtils.isEmpty(mBrowserData.goBackListener)) {
            if(!mLoadingListener.isLoading()) {
                // A listener that returns 1 has handled back itself; any other return value or a
                // thrown error makes the page call internal.goBack().
                mWebView.loadUrl(
                        "javascript:try{ if (1 != " + mBrowserData.goBackListener
                                + "()){internal.goBack();}}catch(e){ internal.goBack();}");
            }
        } else {
            webGoBack();

        }

    }

    /**
     * 跳转上一个页面或者关闭当前页面
     * */
    private void webGoBack() {
        // Posted to the UI thread so it can be called from any thread. It goes back in web history
        // first; with no history left, it finishes, setting an ACTIVITY_CODE result only when
        // callBackParam is present.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (mBrowserData != null && mBrowserData.callBackParam != null) {
                        Intent intent = new Intent();
                        intent.putExtra(CALL_BACK_PARAM, mBrowserData.callBackParam);
                        setResult(ACTIVITY_CODE, intent);
                    }
                    finish();
                }
            }

        });

    }

    @Override
    public void setSimpleTitle(String title) {
        mTitleBar.setVisibility(View.VISIBLE);
        // The back button is reassigned on every title change: with closeSDK set it calls
        // toFinish("2"), otherwise it just finishes.
        if (mBrowserData != null && !TextUtils.isEmpty(mBrowserData.closeSDK)) {
            mTitleBar.setBackClickListener(mCloseSDKListener);
        } else {
            mTitleBar.setBackClickListener(mDefaultBackClick);
        }
        mTitleBar.setSimpleTitle(title);
        mTitleBar.setLeftImgVisible(true);
        // 0 and -1 both mean no color was given. A given color also swaps the left icon for the
        // cancel drawable.
        if (mBrowserData != null && mBrowserData.titleBackgroundColor != 0 && mBrowserData.titleBackgroundColor != -1) {
            mTitleBar.setLeftImageUrl(null, R.drawable.jdpay_icon_cancel);
            mTitleBar.setTitleBarColor(mBrowserData.titleBackgroundColor);
        }
    }

    /**
     * 设置标题栏右侧按钮
     * */
    @Override
    public void setActions(List<CPAction> actions) {
        // Calls made before onCreate has bound the title bar are ignored.
        if (mTitleBar != null) {
            mTitleBar.setActions(actions);
        }
    }

    /**
     * 是否显示标题栏
     */
    @Override
    public void setTitleBarVisible(boolean visible) {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The result Intent carries the given value under "TYPE", plus callBackParam when present.
     */
    public void toFinish(String result){
        Intent intent = new Intent();
        intent.putExtra("TYPE",result);
        if(mBrowserData != null && mBrowserData.callBackParam != null) {
            intent.putExtra(CALL_BACK_PARAM, mBrowserData.callBackParam);
        }
        setResult(ACTIVITY_CODE,intent);

        finish();
    }

    /**
     * 设置Cookies
     */
    private void syncCookie(){
        // Each cookie is set for mainUrl as "name=value;Domain=...;Path=/". If one setCookie
        // throws, the error is logged and the cookies after it are not set.
        String url=mBrowserData.mainUrl;
        CookieManager cookieManager = CookieManager.getInstance();
        if (null != cookieManager) {
            try {
                cookieManager
                        .setCookie(url, "jdpay_browserId=" + "paycode"
                                + ";Domain=" + ".pay.example" + ";Path=/");
                cookieManager.setCookie(url, "jdpay_appVersion=" + PayEnvironment.getAppVersion()
                        + ";Domain=" + ".pay.example" + ";Path=/");
                cookieManager.setCookie(url, "jdpay_sdkVersion=" + PayEnvironment.getSdkVersion()
                        + ";Domain=" + ".pay.example" + ";Path=/");
                cookieManager.setCookie(url, "jdpay_appId=" + PayEnvironment.getAppId()
                        + ";Domain=" + ".pay.example" + ";Path=/");
                cookieManager.setCookie(url, "deviceId=" + PayEnvironment.getDeviceId()
                        + ";Domain=" + ".pay.example" + ";Path=/");
                cookieManager.setCookie(url, "mac=" + PayEnvironment.getMacAddress()
                        + ";Domain=" + ".pay.example" + ";Path=/");

                cookieManager.setCookie(url, "osPlatform=" + "android"
                        + ";Domain=" + ".pay.example" + ";Path=/");
                cookieManager.setCookie(url, "deviceType="+ Build.MANUFACTURER+"-"+Build.PRODUCT
                        + ";Domain=" + ".pay.example" + ";Path=/");
                cookieManager.setCookie(url, "UUID="+ JDPayBury.getUuid()
                        + ";Domain=" + ".pay.example"+ ";Path=/");
                cookieManager.setCookie(url, "userIdIdentifier="+ PayEnvironment.getUserIdIdentifier()
                        + ";Domain=" + ".pay.example"+ ";Path=/");
            }catch (Exception e){
                JDPayCommonSDKLog.error(e.getMessage());
            }finally {
                // Below API 21, CookieSyncManager.sync() is needed to write cookies to storage; it
                // sits in finally so it also runs after a partial failure.
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.createInstance(this).sync();
                }
            }
        }
    }
}
