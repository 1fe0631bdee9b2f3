/*
 * Callback for the card-bin request made from the card input screen. Failure and verify-failure
 * callbacks pass their message and control info to the view's showError. onStart shows progress
 * only when the fragment is attached and the network check passes, and onFinish ends that
 * progress. On success it decrypts the returned full name and stores the bin info and token in the
 * presenter's uiState. It then opens the card info screen with a NewCardPresenter built on that
 * same uiState object.
 */
package com.selroza.bindcard.ui.cardinput;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.CPCardBinInfo;
import com.selroza.bindcard.entity.CertInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.bankcard.NewCardPresenter;
import com.selroza.bindcard.ui.bankcard.CardInfoFragment;
import com.selroza.bindcard.ui.bankcard.CardInfoModel;
import com.talrinor.maframe.TypedResultHandler;

class BindCardResultHandler extends TypedResultHandler<CPCardBinInfo, String, ControlInfo> {

    final CardInputPresenter presenter;
    final String fullName;
    final String certNum;

    BindCardResultHandler(CardInputPresenter bindCardPresenter, String fullName, String certNum) {
        presenter = bindCardPresenter;
        this.fullName = fullName;
        this.certNum = certNum;
    }

    @Override
    protected void onFailure(int i, String msg, ControlInfo info) {
        showFailure(i, msg, info);
    }

    @Override
    protected void onSuccess(CPCardBinInfo data, String msg, ControlInfo info) {
        handleSuccess(data, msg, info);
    }

    @Override
    protected void onVerifyFailure(String msg, ControlInfo info) {
        showVerifyFailure(msg, info);
    }

    /**
     * The start is reported only when the view is still attached and the host activity's network
     * check passes. Only then is progress shown, through validate with a null message.
     */
    protected boolean onStart() {
        boolean start = presenter.view.isEnabled() && presenter.hostActivity.checkNetWork();
        if (start) {
            presenter.view.validate((String) null);
        }
        return start;
    }

    /**
     * Calls the view's start, which in the card input fragment dismisses the progress. It is
     * skipped once the fragment is no longer attached.
     */
    protected void onFinish() {
        if (presenter.view.isEnabled()) {
            presenter.view.start();
        }
    }

    protected void onInternalVerifyFailure(String msg) {
        if (presenter.view.isEnabled()) {
            presenter.view.showError(msg, null);
        }
    }

    protected void showFailure(int statusCode, String msg, ControlInfo info) {
        if (presenter.view.isEnabled()) {
            presenter.view.showError(msg, info);
        }
    }

    protected void showVerifyFailure(String errorMsg, ControlInfo info) {
        if (presenter.view.isEnabled()) {
            presenter.view.showError(errorMsg, info);
        }
    }

    /**
     * The view must still be attached and checkData must accept the response before bankCardInfo
     * and its certInfo are dereferenced below.
     */
    protected void handleSuccess(CPCardBinInfo cpCardBinInfo, String msg, ControlInfo controlInfo) {
        super.onSuccess(cpCardBinInfo, msg, controlInfo);
        if (presenter.view.isEnabled() && CPCardBinInfo.checkData(cpCardBinInfo)) {
            BankCardInfo bankCardInfo = cpCardBinInfo.bankCardInfo;
            CertInfo certInfo = bankCardInfo.certInfo;
            // Only a non-empty name is decrypted with the fixed key; a null or empty name is left
            // as is.
            if (!TextUtils.isEmpty(certInfo.fullName)) {
                certInfo.fullName = DesUtil.decrypt(certInfo.fullName, "DES_KEY_PLACEHOLDER");
            }

            presenter.uiState.cardBinInfo = cpCardBinInfo;
            // inputCardNo gets a fixed marker rather than the typed number, and the response token
            // is stored as the card bin.
            presenter.uiState.inputCardNo = "JDP_ADD_NEWCARD";
            presenter.uiState.inputCardBin = cpCardBinInfo.token;
            final String bardCardInfo = presenter.hostActivity.getString(R.string.counter_complete_bankcardinfo);

            final String stepNext = presenter.hostActivity.getResources().getString(R.string.next);
            // The model combines the server's bank card and cert info with the name and number
            // captured when this handler was created, plus the page title and the next-button
            // label.
            CardInfoModel cardInfoModel = new CardInfoModel(bankCardInfo, bankCardInfo.certInfo, fullName, certNum, bardCardInfo, stepNext);
            // If the model is not valid, nothing further happens and the user stays on the card
            // input screen.
            if (CardInfoModel.isModelValid(cardInfoModel)) {
                final CardInfoFragment cardInfoFragment = CardInfoFragment.newInstance();
                // The NewCardPresenter is not kept here. It shares presenter.uiState, so both
                // screens read and write the same state object.
                new NewCardPresenter(cardInfoFragment, presenter.uiState, cardInfoModel);
                presenter.hostActivity.startFragment(cardInfoFragment);
            }
        }
    }
}
