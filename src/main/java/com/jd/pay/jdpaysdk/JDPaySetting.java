/*
 * Static entry point that passes the host application context, and optionally a channel name, to
 * PaySdkCore, then reads the SDK version and channel back from that shared core state.
 */
package com.jd.pay.jdpaysdk;

import android.app.Activity;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PaySdkCore;

public class JDPaySetting {

	/**
	 * 外部配置初始化
	 * @param activity
	 */
	public static void init(Activity activity) {
		PaySdkCore.setAppContext(activity.getApplication());
	}

	public static void init(Activity activity, String channelName) {
		PaySdkCore.setAppContext(activity.getApplication());
		PaySdkCore.channelName = channelName;
	}

	/**
	 * 获取Pay SDK版本号
	 * 
	 * @return 版本号
	 */
	public static String getSDKVersion() {
		// Reads through PaySdkCore.sAppContext, so one of the init overloads must run first.
		return PaySdkCore.sAppContext.getResources().getString(R.string.version_internal);
	}
	
	public static String getChannelName() {
		return PaySdkCore.channelName;
	}
}
