package com.selroza.bindcard.ui.presenter;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.ui.ResultHandler;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.ControlInfo;

import java.io.Serializable;

/**
 * 鉴权请求回调
 */
class AuthCallback extends ResultHandler {
    final AddCardPresenter presenter;

    AuthCallback(AddCardPresenter cardPresenter) {
        this.presenter = cardPresenter;
    }

    @Override
    public boolean onStart() {
        boolean canSubmit;
        // With no network the handler returns false and the countdown does not start. The
        // countdown starts only when the code can actually be sent.
        if (!presenter.view.getCurrentActivity().checkNetWork()) {
            canSubmit = false;
        } else {
            presenter.view.startCountdown();
            canSubmit = true;
        }

        return canSubmit;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onAlternateResult(Object result, Serializable desc) {

    }

    @Override
    public void onFailure(String msg, String errCode, Object object) {
        if (presenter.view.isEnabled()) {
            // The countdown is cancelled on failure so the user can request a code again. A
            // detached view is left untouched.
            presenter.view.cancelCountdown();
            if (object != null) {
                presenter.view.showError(msg, (ControlInfo) object);
            } else {
                presenter.view.showError(msg, null);
            }
        }
    }

    @Override
    public void onSuccess(Object result, Serializable resultMessage) {
        if (result == null) {
            presenter.view.showError("数据错误", null);
        } else {
            if (!TextUtils.isEmpty(((CPPayResponse) result).signResult)) {
                presenter.signResult = ((CPPayResponse) result).signResult;
            }

            // Both the response and its sign result are kept, and submitConfirm reads them later.
            presenter.uiData.payResponse = (CPPayResponse) result;

        }
    }

    @Override
    public void onError(int statusCode, String msg, String errCode) {
        // Transport errors reach the user the same way as failures, with no control info.
        onFailure(msg, errCode, null);
    }
}
