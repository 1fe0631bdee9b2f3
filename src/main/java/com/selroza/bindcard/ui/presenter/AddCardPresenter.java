/*
 * Drives the add-new-card SMS step on top of the shared bind-card presenter: the primary action
 * clears the typed code and asks payProcesser.auth for a new one, with AuthCallback storing the
 * returned response and signResult. The secondary action sends the typed code through
 * payProcesser.confirmAuth, and PaySuccessCallback ends the activity. Both requests carry channel
 * id JDP_ADD_NEWCARD and the bizTokenKey and token from uiData.bindCardParam, so confirmation
 * builds on the state an earlier auth left in uiData and the presenter.
 */
package com.selroza.bindcard.ui.presenter;

import android.support.annotation.NonNull;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.protocol.CPPayConfirmAuthParam;
import com.selroza.bindcard.protocol.CPPayParamAuth;
import com.selroza.bindcard.ui.BindCardUIData;

/**
 * 添加银行卡presenter
 */
public class AddCardPresenter extends BindCardPresenter {
    public AddCardPresenter(@NonNull BindCardContract.PayView view, @NonNull BindCardUIData uiData, @NonNull SmsDialogModel model) {
        super(view, uiData, model);
    }

    @Override
    public void onComplete() {
        // The base setup returns early when payProcesser is missing, but the loading circle is
        // hidden and the confirm tip is set either way.
        super.onComplete();
        view.hideCircle();
        view.setTip(view.getStringResource(R.string.confirm));
    }

    @Override
    public void onPrimaryAction() {
//        重试流程
        view.clearCode();
        requestAuth();
    }

    @Override
    public void onSecondaryAction() {
        if (!dataModel.isUseFullView() && view.hasKeyboard()) {
            view.hideKeyboard();
        }
        if (uiData.payProcesser != null) {
            submitConfirm();
        }
    }

    /**
     * 发起鉴权请求
     */
    private void requestAuth() {

        // All three must be set; if any is null, a toast is shown and no code is requested.
        if (uiData.payResponse == null || uiData.bindCardParam == null || uiData.bankCardInfo == null) {
            ToastUtil2.makeText("数据错误").show();
            return;
        }
        CPPayParamAuth payParamAuth = new CPPayParamAuth();
        payParamAuth.bankCard = uiData.bankCardInfo.getPayParamBankCard();
        payParamAuth.payChannelId = "JDP_ADD_NEWCARD";
        payParamAuth.bizTokenKey = uiData.bindCardParam.bizTokenKey;
        payParamAuth.token = uiData.bindCardParam.token;
        uiData.payProcesser.auth(view.getCurrentActivity(), payParamAuth, new AuthCallback(this));

    }

    /**
     * 提交验证码确认鉴权
     */
    private void submitConfirm() {
        if (uiData.bindCardParam != null && uiData.bankCardInfo != null && uiData.payResponse != null) {
            JDPBindCardParam cashParam = uiData.bindCardParam;
            CPPayConfirmAuthParam payParamAuth = new CPPayConfirmAuthParam();
            payParamAuth.bankCard = uiData.bankCardInfo.getPayParamBankCard();
            payParamAuth.bizTokenKey = cashParam.bizTokenKey;
            payParamAuth.payChannelId = "JDP_ADD_NEWCARD";
            payParamAuth.token = cashParam.token;
            payParamAuth.activeCode = view.getCode();
            // Uses the signResult from the latest auth response, which AuthCallback stores only
            // when it is non-empty, and otherwise falls back to the one on uiData.payResponse.
            payParamAuth.signResult = signResult != null ? signResult : uiData.payResponse.signResult;
            uiData.payProcesser.confirmAuth(view.getCurrentActivity(), payParamAuth, new PaySuccessCallback(this));
        } else {
            view.showError("数据错误", null);
        }
    }

}
