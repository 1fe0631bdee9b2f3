package com.selroza.paymentcode.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * 权限请求封装
 */
public class PermissionRequester {

	private Activity activity;
	private PermissionCallback callback;

	public PermissionRequester(@NonNull Activity activity,
			@NonNull PermissionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * 检查权限并申请权限
	 */
	public void checkAndRequest() {
		if (activity == null || callback == null) {
			return;
		}

		// Null here means either nothing is denied or the device is below API 23. Both cases go
		// straight to granted.
		String[] permissions = PermissionHelper2.getDeniedPermissions(
				activity, callback.getPermissions());
		// 非运行时权限或权限已开启
		if (permissions == null || permissions.length <= 0) {
			callback.onPermissionGranted();
		} else {
			// 申请权限
			PermissionHelper2.requestPermissions(activity, permissions,
					callback.getRequestCode());
		}
	}

	/**
	 * 权限请求的返回结果
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 * @return
	 */
	public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Returns false for other request codes so the caller can route the result elsewhere. An
		// empty grantResults (interrupted request) counts as denied, so onPermissionDenied runs.
		if (requestCode == callback.getRequestCode()) {
			boolean hasDenied = grantResults.length == 0;
			for (int grantResult : grantResults) {
				if (PackageManager.PERMISSION_DENIED == grantResult) {
					hasDenied = true;
					break;
				}
			}
			if (hasDenied) {
				callback.onPermissionDenied();
			} else {
				callback.onPermissionGranted();
			}
			return true;
		}
		return false;
	}
}
