/*
 * Builds short toasts from a stored application context. init must run before the one-argument
 * makeText; the two-argument form runs init itself.
 */
package com.jd.pay.jdpaysdk.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示：用应用的Context生成短时Toast，页面销毁后仍可显示
 */
public class ToastUtil2 {

    private static Context sAppContext = null;

    /**
     * 记下应用的Context，支付页面创建时调用
     */
    public static void init(Context context) {
        if (context != null) {
            // Uses the given context when it has no application context.
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Toast makeText(CharSequence text) {
        if (sAppContext == null) {
            throw new IllegalStateException("ToastUtil2.init was not called");
        }
        return Toast.makeText(sAppContext, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text) {
        // Every call replaces the stored context with this one's application context.
        init(context);
        return makeText(text);
    }
}
