/*
 * Presenter for the card-number input page. submit sends the entered number and holder name, with
 * the bind token and business token key from uiState.bindCardParam, to a card-bin check whose
 * reply is handled by CardBinResultHandler. A back press marks the flow as cancelled and reports a
 * pay error to the host activity.
 */
package com.selroza.bindcard.ui.cardinput;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.selroza.bindcard.bridge.BindCardRequest;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.entity.JDPBindCardResultData;
import com.selroza.bindcard.protocol.JDPVerifyCardBinParam;
import com.selroza.bindcard.ui.BindCardUIData;
import com.selroza.bindcard.ui.JDPayBindCardActivity;

/**
 * 银行卡号输入页面presenter
 */
public class CardSubmitPresenter extends CardInputPresenter {

    public CardSubmitPresenter(CardInputContract.View2 normalView, BindCardUIData uiState, BindCardData viewState) {
        super(normalView, uiState, viewState);
        // Registers with the view only after the base constructor has set the view and state
        // fields.
        view.attach(this);
    }

    @Override
    public void submit(@NonNull String cardNum, @NonNull String cardHolder) {
        JDPBindCardResultData jdpBindCardResultData = uiState.resultData;
        JDPBindCardParam bindCardParam = uiState.bindCardParam;
        // Both resultData and bindCardParam must be present, and if either is missing a toast is
        // shown and no request is sent.
        if (jdpBindCardResultData == null || bindCardParam == null) {
            ToastUtil2.makeText("数据错误").show();
        } else {
            JDPVerifyCardBinParam verifyParams = new JDPVerifyCardBinParam();
            verifyParams.setCardHolder(cardHolder);
            verifyParams.setCardNo(cardNum);
            verifyParams.token = bindCardParam.token;
            verifyParams.setBizTokenKey(bindCardParam.bizTokenKey);
            // A new request is built on each submit, tied to the view's host activity, and the
            // handler keeps this card number and holder.
            BindCardRequest request = new BindCardRequest(view.getHostActivity());
            request.verifyCardBin(verifyParams, new CardBinResultHandler(this, cardHolder, cardNum));
        }
    }

    @Override
    public boolean onBackPressed() {
        // The status is set before onPayError is called, and the method always returns true.
        uiState.payStatus = "JDP_PAY_CANCEL";
        ((JDPayBindCardActivity)hostActivity).onPayError(null, null);
        return true;
    }

    @Override
    public void checkCertLevel() {
        String certLevel = bindData.getCertInfo().certlevel;
        if (TextUtils.isEmpty(certLevel) || !"1".equals(certLevel)) {
        }
    }

    @Override
    public void onInputDone() {

    }

    @Override
    public void setNameInput(CPNameInput nameInput) {

    }
}
