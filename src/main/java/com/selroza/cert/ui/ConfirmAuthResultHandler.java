/*
 * Handles the confirm-auth response for SmsCodeFragment, showing the fragment's progress indicator
 * while the call runs. Each callback lets TypedResultHandler handle it through super first, then
 * reports failures through the fragment. Plain failures also get a toast.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.talrinor.maframe.TypedResultHandler;

class ConfirmAuthResultHandler extends TypedResultHandler<PayResultData,String,PayResultControl> {
	final SmsCodeFragment owner;

	ConfirmAuthResultHandler(SmsCodeFragment owner) {
		this.owner = owner;
	}


	@Override
	protected boolean onStart() {
		return owner.showProgress(null);
	}

	@Override
	protected void onFinish() {
		owner.dismissProgress();
	}

	@Override
	protected void onInternalVerifyFailure(String message) {

	}

	protected void showVerifyFailure(String message, PayResultControl control) {
		super.onVerifyFailure(message, control);
		owner.showError(message, control);
	}


	protected void showFailure(int status, String message, PayResultControl control) {
		super.onFailure(status, message, control);
		ToastUtil2.makeText(message).show();
		owner.showError(message, control);
	}

	protected void handleSuccess(PayResultData resultData, String message, PayResultControl control) {
		super.onSuccess(resultData, message, control);
		if (resultData == null) {
			ToastUtil2.makeText("\u6570\u636e\u9519\u8bef").show();
		} else {
			// A NEEDGUIDE next step hands the result back through finishWithResult, which needs a
			// non-empty paySetInfoList. Any other non-null result just closes the activity without
			// setting a result.
			if ("NEEDGUIDE".equals(resultData.nextStep)) {
				owner.finishWithResult(resultData);
			} else {
				owner.activity.finish();
			}
		}
	}

	@Override
	protected void onSuccess(PayResultData resultData, String s, PayResultControl control) {
		handleSuccess(resultData, s, control);
	}

	@Override
	protected void onFailure(int status, String message, PayResultControl control) {
		showFailure(status, message, control);
	}

	@Override
	protected void onVerifyFailure(String message, PayResultControl control) {
		showVerifyFailure(message, control);
	}
}
