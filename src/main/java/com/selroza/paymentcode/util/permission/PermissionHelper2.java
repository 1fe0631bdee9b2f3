/*
 * Static helpers for runtime permissions on API 23 and above. getDeniedPermissions filters a list
 * down to the permissions not yet granted, and requestPermissions asks the activity for them.
 * Below API 23 both do nothing, and the denied list comes back null.
 */
package com.selroza.paymentcode.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请的相关方法
 * 
 */
public class PermissionHelper2 {
	public PermissionHelper2() {
	}

	/**
	 * 申请权限
	 */
	public static void requestPermissions(Activity activity,
			String[] permissions, int requestCode) {
		if (activity != null && permissions != null
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity.requestPermissions(permissions, requestCode);
		}
	}

	/**
	 * 获取未开启的权限列表
	 */
	public static String[] getDeniedPermissions(Context context,
			String[] permissions) {
		if (context != null && permissions != null
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> deniedPermissions = new ArrayList<>();

			// 遍历所有的权限
			for (String permission : permissions) {
				// 检测权限
				if (context.checkSelfPermission(permission)
						!= PackageManager.PERMISSION_GRANTED) {
					// 没有权限允许，添加到列表
					deniedPermissions.add(permission);
				}
			}

			// Null rather than an empty array also means nothing is denied, so callers must treat
			// null as nothing to request.
			if (deniedPermissions.size() > 0) {
				// 数组转换
				String[] permissionStrArr = new String[deniedPermissions.size()];
				return deniedPermissions.toArray(permissionStrArr);
			}
		}
		return null;
	}

}
