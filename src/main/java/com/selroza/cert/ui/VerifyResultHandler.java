/*
 * Routes authVerify responses back to CardInputFragment: onStart shows progress and onFinish
 * dismisses it. Each outcome hook delegates to a protected handle method that first runs the
 * parent's default handling. Verification failures go to the page's error display, and other
 * failures become a toast of the response code. A success with no control data stores the result
 * in uiData and opens CardInfoFragment when certInfo is present.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.cert.entity.PayResultControl;
import com.talrinor.maframe.TypedResultHandler;

/**
 * Handles authVerify results for CardInputFragment; onStart returns whatever page.showProgress
 * returns.
 */
class VerifyResultHandler extends TypedResultHandler<AuthVerifyResultData, String, PayResultControl> {
    private final CardInputFragment page;

    VerifyResultHandler(CardInputFragment page) {
        this.page = page;
    }

    @Override
    protected boolean onStart() {
        return page.showProgress(null);
    }

    @Override
    protected void onVerifyFailure(String message, PayResultControl control) {
        handleVerifyFailure(message, control);
    }

    @Override
    protected void onFailure(int failureType, String responseCode, PayResultControl control) {
        handleFailure(failureType, responseCode, control);
    }

    @Override
    protected void onSuccess(AuthVerifyResultData resultData, String message, PayResultControl control) {
        handleSuccess(resultData, message, control);
    }

    @Override
    protected void onFinish() {
        page.dismissProgress();
    }

    protected void onInternalVerifyFailure(String responseCode) {

    }

    protected void handleVerifyFailure(String message, PayResultControl control) {
        super.onVerifyFailure(message, control);
        page.showVerifyError(message, control);
    }

    protected void handleFailure(int failureType, String responseCode, PayResultControl control) {
        super.onFailure(failureType, responseCode, control);
        ToastUtil2.makeText(responseCode).show();
    }

    protected void handleSuccess(AuthVerifyResultData resultData, String message, PayResultControl control) {
        super.onSuccess(resultData, message, control);
        // Checked in order: no data toasts an error, then a response-level control, then a
        // resultCtrl inside the data, shows the verify error. Only when all three are absent is
        // the result stored; for example, data with resultCtrl set and control null shows
        // resultCtrl.
        if (resultData == null) {
            ToastUtil2.makeText("数据错误").show();
        } else if (control != null) {
            page.showVerifyError(message, control);
        } else if (resultData.resultCtrl != null) {
            page.showVerifyError(message, resultData.resultCtrl);
        } else {
            page.uiData.verifyResult = resultData;
            // Without certInfo the result is still stored, but the page stays where it is.
            if (resultData.certInfo != null) {
                CardInfoFragment fragment = CardInfoFragment.newInstance();
                page.activity.startFragment(fragment);
            }
        }
    }
}
