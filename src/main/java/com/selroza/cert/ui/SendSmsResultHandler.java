/*
 * Handles the response of the SMS send request in SmsCodeFragment and ties the code view's
 * countdown to it. The countdown starts only together with the progress indicator. Internal
 * verification failures and plain failures cancel it so the user can request again. On success the
 * result goes into the shared params, so the next layout shows the SMS step full screen.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.talrinor.maframe.TypedResultHandler;

class SendSmsResultHandler extends TypedResultHandler<PayResultData,String,PayResultControl> {
	final SmsCodeFragment owner;

	SendSmsResultHandler(SmsCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	protected boolean onStart() {
		boolean started = false;
		// When showProgress returns false, the countdown is not started and false is returned.
		if (!owner.showProgress((String)null)) {
		} else {
			owner.smsCheckCode.startCountDown();
			started = true;
		}

		return started;
	}

	@Override
	protected void onFinish() {
		owner.dismissProgress();
	}

	@Override
	protected void onInternalVerifyFailure(String message) {
		ToastUtil2.makeText(message).show();
		owner.smsCheckCode.cancelCountDown();
	}

	protected void showVerifyFailure(String message, PayResultControl control) {
		super.onVerifyFailure(message, control);
		owner.showError(message, control);
	}

	protected void showFailure(int status, String message, PayResultControl control) {
		super.onFailure(status, message, control);
		ToastUtil2.makeText(message).show();
		owner.smsCheckCode.cancelCountDown();
	}

	protected void handleSendSmsSuccess(PayResultData resultData, String message, PayResultControl control) {
		super.onSuccess(resultData, message, control);
		if (resultData == null) {
			ToastUtil2.makeText("\u6570\u636e\u9519\u8bef").show();

		} else {
			//重新发送短信验证码成功之后，需要给页面标题赋值title
			if (resultData.displayData != null && owner.params.bindCardResult != null) {
				resultData.displayData.title = owner.params.bindCardResult.title;
			}
			owner.params.payResult = resultData;
			// paySuccess true and payStatus 0 make SmsCodeFragment inflate the full-screen layout
			// and read its title from payResult.
			owner.params.paySuccess = true;//true 发送完短信 需要更新界面 全屏
			owner.params.payStatus = 0;
		}
	}

	@Override
	protected void onSuccess(PayResultData resultData, String s, PayResultControl control) {
		handleSendSmsSuccess(resultData, s, control);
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
