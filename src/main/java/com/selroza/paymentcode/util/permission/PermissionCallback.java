package com.selroza.paymentcode.util.permission;

/**
 * 权限请求回调
 * 
 */
public interface PermissionCallback {

	/**
	 * 获取请求码
	 */
	int getRequestCode();

	/**
	 * 获取请求的权限列表
	 * 
	 * @return
	 */
	String[] getPermissions();

	/**
	 * 权限获取成功
	 */
	void onPermissionGranted();

	/**
	 * 权限获取被拒绝
	 */
	void onPermissionDenied();
}
