/*
 * Handles the response of a pay request for the activity and reports it to an optional callback.
 * With a callback, onComplete runs once the progress is shown, and onResult(false) or
 * onResult(true) runs on failure or success. Without a callback, a successful result opens the
 * SMS-code fragment. Results are stored in the activity's shared uiData.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.talrinor.maframe.TypedResultHandler;

class PayResultHandler extends TypedResultHandler<PayResultData, String, PayResultControl> {
    final JDPayCertActivity activity;
    final JDPayCertActivity.Callback callback;

    PayResultHandler(final JDPayCertActivity activity, final JDPayCertActivity.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected boolean onStart() {
        // Unlike the query and bind-card handlers, a progress that cannot be shown does not close
        // the activity.
        if (!activity.showNetProgress(null)) {
            return false;
        } else {
            if (callback != null) {
                // onComplete is called here, as the request starts, not in onFinish.
                callback.onComplete();
            }
            return true;
        }
    }

    @Override
    protected void onFinish() {
        activity.dismissProgress();
    }

    @Override
    protected void onSuccess(PayResultData data, String message, PayResultControl control) {
        showResult(data, message, control);
    }

    @Override
    protected void onVerifyFailure(String message, PayResultControl control) {
        showVerifyFailure(message, control);
    }

    @Override
    protected void onInternalVerifyFailure(String error) {

    }

    @Override
    protected void onFailure(int code, String message, PayResultControl control) {
        showFailure(code, message, control);
    }

    /**
     * @param message may be error description
     * @param control may be error control
     */
    protected void showVerifyFailure(String message, PayResultControl control) {
        // Verify failures show nothing and do not notify the callback.
        super.onVerifyFailure(message, control);
    }

    /**
     * @param code    numeric error code
     * @param message may be error description
     * @param control may be error control
     */
    protected void showFailure(int code, String message, PayResultControl control) {
        super.onFailure(code, message, control);
        ToastUtil2.makeText(message).show();
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * @param data    may be business data
     * @param message may be success message
     * @param control may be success control
     */
    protected void showResult(PayResultData data, String message, PayResultControl control) {
        super.onSuccess(data, message, control);
        // A null result only shows a toast, and the callback is not told.
        if (data == null) {
            ToastUtil2.makeText("数据错误").show();
            return;

        } else {
            activity.uiData.lastPayResult = data;
            // paySuccess and payStatus are set before the callback or the fragment runs, so either
            // one sees the new values.
            activity.uiData.paySuccess = false;
            activity.uiData.payStatus = 1;
            if (callback != null) {
                callback.onResult(true);
            } else {
                SmsCodeFragment fg = new SmsCodeFragment();
                activity.startFragment(fg);
            }
        }
    }
}
