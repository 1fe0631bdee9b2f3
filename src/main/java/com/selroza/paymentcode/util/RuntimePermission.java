/*
 * Asks for runtime permissions through ActivityCompat only on API 23 (M) and above. On older
 * versions the call does nothing, since permissions there are granted at install time.
 */
package com.selroza.paymentcode.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class RuntimePermission {

	/**
	 * 是否支持运行时权限
	 * @return
	 */
	public static boolean isRuntimePermissionSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 *  申请单个或多个运行时权限
	 * @param activity
	 * @param permissions
	 * @param requestCode
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static void requestPermissions(@NonNull Activity activity,
											     @NonNull String[] permissions, int requestCode) {
		if (isRuntimePermissionSupported()) {
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
		}
	}
}
