/*
 * Handles the confirm-auth result for AddCardPresenter. onStart locks submit and back navigation,
 * and onFinish unlocks submit. Success or failure restores back navigation, and the success path
 * also ends the activity with either no data or the response.
 */
package com.selroza.bindcard.ui.presenter;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.ui.ResultHandler;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.JDPayBindCardActivity;

import java.io.Serializable;

/**
 * 确认鉴权回调处理
 */
class PaySuccessCallback extends ResultHandler {
    final AddCardPresenter presenter;

    PaySuccessCallback(AddCardPresenter cardPresenter) {
        this.presenter = cardPresenter;
    }

    @Override
    public boolean onStart() {
        presenter.view.disableSubmit();
        presenter.uiData.backEnabled = false;
        return true;
    }

    @Override
    public void onFinish() {
        presenter.view.enableSubmit();
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Object objResult, Serializable resultMessage) {
        // While the view is disabled nothing runs here, so backEnabled keeps the false value set
        // in onStart.
        if (presenter.view.isEnabled()) {
            // Any exception, such as a result that is not a CPPayResponse, falls back to finishing
            // with no data.
            try {
                CPPayResponse response = (CPPayResponse) objResult;
                presenter.uiData.resetCardInput();
                presenter.uiData.payStatus = "JDP_PAY_SUCCESS";
                // An empty nextStep finishes with no data; any non-empty step, NEEDGUIDE included,
                // hands the response to finishWithResponse.
                if (TextUtils.isEmpty(response.nextStep) && !"NEEDGUIDE".equals(response.nextStep)) {
                    ((JDPayBindCardActivity) presenter.view.getCurrentActivity()).finishWithResult(null, null);
                } else {
                    ((JDPayBindCardActivity) presenter.view.getCurrentActivity()).finishWithResponse(response, null);
                }
            } catch (Exception e) {
                ((JDPayBindCardActivity) presenter.view.getCurrentActivity()).finishWithResult(null, null);
            }
            presenter.uiData.backEnabled = true;
        }
    }

    @Override
    public void onAlternateResult(Object result, Serializable resultMessage) {

    }

    @Override
    public void onError(int statusCode, String msg, String errCode) {
        // Errors carry no ControlInfo, so they reach showError without a button set.
        onFailure(msg, errCode, null);
    }

    @Override
    public void onFailure(String msg, String errCode, Object object) {
        if (presenter.view.isEnabled()) {
            if (object != null) {
                presenter.view.showError(msg, (ControlInfo) object);
            } else {
                presenter.view.showError(msg, null);
            }
            presenter.uiData.backEnabled = true;
        }
    }
}
