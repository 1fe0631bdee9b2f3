/*
 * Handles the real-name confirmation response sent by SmsCodeFragment.verifyRealName, showing the
 * fragment's progress indicator while the call runs. Each callback first lets TypedResultHandler
 * handle it through super. Verification failures then go to the fragment's showError, and plain
 * failures get a toast as well as showError. A successful result decides whether the caller gets a
 * result or the activity just closes.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.talrinor.maframe.TypedResultHandler;

class RealNameResultHandler extends TypedResultHandler<PayResultData,String,PayResultControl> {
    final SmsCodeFragment owner;

    RealNameResultHandler(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    protected boolean onStart() {
        return owner.showProgress((String)null);
    }

    @Override
    protected void onFinish() {
        owner.dismissProgress();
    }

    @Override
    protected void onInternalVerifyFailure(String message) {

    }

    protected void showVerifyFailure(String message, PayResultControl control) {
        super.onVerifyFailure(message,control);
        owner.showError(message,control);
    }


    protected void showFailure(int status, String message, PayResultControl control) {
        super.onFailure(status, message,control);
        // The toast comes first, and the message then also goes to showError, which may open a
        // control dialog.
        ToastUtil2.makeText(message).show();
        owner.showError(message,control);
    }

    protected void handleSuccess(PayResultData resultData, String message, PayResultControl control) {
        super.onSuccess(resultData, message,control);
        // A null result only shows a fixed toast; the activity stays open.
        if (resultData == null) {
            ToastUtil2.makeText("\u6570\u636e\u9519\u8bef").show();
        } else {
            // NEEDGUIDE sends the result back through finishWithResult, which requires at least
            // one entry in paySetInfoList. Any other next step closes the activity with no result
            // set.
            if ("NEEDGUIDE".equals(resultData.nextStep)) {
                owner.finishWithResult(resultData);
            } else {
                owner.activity.finish();
            }
        }
    }

    @Override
    protected void onSuccess(PayResultData resultData, String s, PayResultControl control) {
        handleSuccess(resultData,s,control);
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
