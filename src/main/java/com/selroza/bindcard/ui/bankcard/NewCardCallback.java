/*
 * Handles the result of the auth request that NewCardPresenter submits for a new card. onStart
 * lets the request run only when the view is enabled and the network is up, and then asks the view
 * to validate. The verify-required and success paths both store the response and pay number in the
 * shared bindState, mark the flow confirmed, and open an SMS check fragment with a new
 * AddCardPresenter. Failures and errors go to showVerifyError while the view is enabled.
 */
package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.core.ui.PayResultCallback;
import com.selroza.bindcard.entity.CPPayInfo;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.selroza.bindcard.ui.presenter.AddCardPresenter;
import com.selroza.bindcard.ui.presenter.SmsCheckFragment;
import com.selroza.bindcard.ui.presenter.SmsDialogModel;

import java.io.Serializable;

class NewCardCallback extends PayResultCallback {
    final NewCardPresenter presenter;

    NewCardCallback(NewCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onStart() {
        // Returning false stops the request, either because the view is disabled or because there
        // is no network; validate(null) runs only when both checks pass.
        boolean result=true;
        if(presenter.view.isEnabled()){
            if(!presenter.activity.checkNetWork()){
                result=false;
            }else{
                presenter.view.validate(null);
            }
        }else{
            result=false;
        }
        return result;
    }

    @Override
    public void onFinish() {
        presenter.view.start();
    }

    @Override
    public void onVerifyRequired(Object successInfo, Serializable mPin) {
        // payNo is set from mPin first, but a response with displayData then overwrites it with
        // resultMsg, so resultMsg wins when both exist.
        if (mPin != null) {
            presenter.bindState.payNo = mPin.toString();
        }

        if (successInfo != null && successInfo  instanceof CPPayResponse) {
            presenter.bindState.payResponse = (CPPayResponse) successInfo;

            if(presenter.bindState.payResponse.displayData!=null){
                presenter.bindState.payNo= presenter.bindState.payResponse.displayData.resultMsg;
            }
        }

        //进入已确认状态
        presenter.bindState.getFlowHelper().setConfirmed(true);
        // The SMS model is built from the default channel's pay info and the stored response; if
        // successInfo was not a CPPayResponse, payResponse keeps its earlier value.
        CPPayInfo payInfo= CPPayInfo.getPayInfoWithDefaultPayChannel(presenter.bindState);
        SmsDialogModel model=SmsDialogModel.create(presenter.bindState,payInfo,presenter.bindState.payResponse);
        model.setUseFullView(true);
        SmsCheckFragment fragment=SmsCheckFragment.newInstance();
        new AddCardPresenter(fragment,presenter.bindState,model);
        ((JDPayBindCardActivity)presenter.activity).showFragment(fragment,false);
    }

    @Override
    public void onFailure(String message, String errorCode, Object response) {
        // A non-null response is cast to ControlInfo, so this path expects the pay layer to send
        // only that type.
        if (presenter.view.isEnabled()) {
            if (response != null) {
                ControlInfo cInfo = (ControlInfo) response;
                presenter.view.showVerifyError(message, cInfo);
            } else {
                presenter.view.showVerifyError(message, null);
            }
        }
    }

    @Override
    public void onSuccess(Object o, Serializable serializable) {
        //解析跳转下一步的实体参数
        if (o == null) {
            // A null result shows a generic data error and stops. A result of any other type still
            // moves on to the SMS step, using the previously stored payResponse.
            presenter.view.showVerifyError("数据错误", null);
        } else {
            if (o instanceof CPPayResponse) {
                presenter.bindState.payResponse = (CPPayResponse) o;

                if(presenter.bindState.payResponse.displayData!=null){
                    presenter.bindState.payNo= presenter.bindState.payResponse.displayData.resultMsg;
                }
            }

            //进入已确认状态
            presenter.bindState.getFlowHelper().setConfirmed(true);
            CPPayInfo payInfo= CPPayInfo.getPayInfoWithDefaultPayChannel(presenter.bindState);
            SmsDialogModel model=SmsDialogModel.create(presenter.bindState,payInfo,presenter.bindState.payResponse);
            model.setUseFullView(true);
            SmsCheckFragment fragment=SmsCheckFragment.newInstance();
            new AddCardPresenter(fragment,presenter.bindState,model);
            ((JDPayBindCardActivity)presenter.activity).showFragment(fragment,false);
        }
    }

    @Override
    public void onError(int errorCode, String message, String responseCode) {
        // The response code is passed in the error-code slot with no ControlInfo, so the numeric
        // errorCode is not shown.
        onFailure(message,responseCode,null);
    }
}
