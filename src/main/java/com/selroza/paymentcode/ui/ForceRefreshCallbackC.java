/*
 * CheckPayPwdDialog result callback. Any result, including null, leads to a refresh request on the
 * activity.
 */
package com.selroza.paymentcode.ui;

import com.selroza.bindcard.entity.CPPayResultInfo;

class ForceRefreshCallbackC implements CheckPayPwdDialog.PayResultCallback {

	private final PaymentCodeActivity activity;
	
	ForceRefreshCallbackC(PaymentCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(CPPayResultInfo payResultInfo) {
		// 强制刷新
		activity.refresh(PaymentCodeActivity.RefreshMode.FORCE_REFRESH);
	}
}
