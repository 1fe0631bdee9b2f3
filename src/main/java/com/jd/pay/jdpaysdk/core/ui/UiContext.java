/*
 * Lets a host hand its FragmentActivity to code that needs one; Fragment's own getActivity
 * satisfies it.
 */
package com.jd.pay.jdpaysdk.core.ui;

import android.support.v4.app.FragmentActivity;

/**
 * 界面上下文：控制信息的按钮据此找到宿主Activity
 */
public interface UiContext {

    FragmentActivity getActivity();
}
