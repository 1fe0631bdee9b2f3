/*
 * Handles the reply to the card-number check that CardSubmitPresenter.submit sends. Each outcome
 * goes to the presenter's view: failures show an error, and a valid success builds a CardInfoModel
 * and opens a CardInfoFragment driven by a new NewCardPresenter. Each base-class callback forwards
 * to a protected handle method, so a subclass can change one outcome at a time. Apart from onStart
 * and the resultCtrl branch of handleSuccess, view calls run only while view.isEnabled() is true,
 * so replies that arrive after the view is disabled are dropped.
 */
package com.selroza.bindcard.ui.cardinput;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.CPCardBinInfo;
import com.selroza.bindcard.entity.CertInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.bankcard.CardInfoFragment;
import com.selroza.bindcard.ui.bankcard.CardInfoModel;
import com.selroza.bindcard.ui.bankcard.NewCardPresenter;
import com.talrinor.maframe.TypedResultHandler;

class CardBinResultHandler extends TypedResultHandler<CPCardBinInfo, String, ControlInfo> {
    /**
     * The presenter supplies view, hostActivity and uiState, and cardHolder and cardNo are the
     * values the user submitted, copied into the next page's model.
     */
    final CardSubmitPresenter presenter;
    final String cardHolder;
    final String cardNo;


    CardBinResultHandler(CardSubmitPresenter presenter, String cardHolder, String cardNo) {
        this.presenter = presenter;
        this.cardHolder = cardHolder;
        this.cardNo = cardNo;
    }

    @Override
    protected void onFailure(int errorCode, String message, ControlInfo controlInfo) {
        handleFailure(errorCode, message, controlInfo);
    }

    @Override
    protected void onSuccess(CPCardBinInfo data, String message, ControlInfo controlInfo) {
        handleSuccess(data, message, controlInfo);
    }

    @Override
    protected void onVerifyFailure(String message, ControlInfo controlInfo) {
        handleVerifyFailure(message, controlInfo);
    }

    @Override
    protected boolean onStart() {
        // Short-circuits, so the network is checked only when the view is enabled, and
        // validate(null) runs only when both checks pass.
        boolean canAccess = presenter.view.isEnabled() && presenter.hostActivity.checkNetWork();
        if (canAccess)
            presenter.view.validate(null);
        return canAccess;
    }

    @Override
    protected void onFinish() {
        if (presenter.view.isEnabled())
            presenter.view.start();
    }

    @Override
    protected void onInternalVerifyFailure(String errorTips) {
        if (presenter.view.isEnabled())
            presenter.view.showError(errorTips, null);
    }

    protected void handleFailure(int errorCode, String message, ControlInfo controlInfo) {
        if (presenter.view.isEnabled())
            presenter.view.showError(message, controlInfo);
    }

    protected void handleVerifyFailure(String message, ControlInfo controlInfo) {
        if (presenter.view.isEnabled())
            presenter.view.showError(message, controlInfo);
    }

    protected void handleSuccess(CPCardBinInfo cpCardBinInfo, String resultMessage,
                                 ControlInfo CtrlInfo) {
        // The base-class success handling runs first, before any of the branches below.
        super.onSuccess(cpCardBinInfo, resultMessage, CtrlInfo);
        // A non-null resultCtrl shows the message with that control info instead of opening the
        // next page, and this branch does not check isEnabled().
        if (cpCardBinInfo != null && cpCardBinInfo.resultCtrl != null) {
            presenter.view.showError(resultMessage, cpCardBinInfo.resultCtrl);
        } else {
            // A missing token is filled in from the bind-card parameters before the data is
            // checked.
            if (cpCardBinInfo != null && TextUtils.isEmpty(cpCardBinInfo.token)) {
                cpCardBinInfo.token = presenter.uiState.bindCardParam.token;
            }
            // checkData also receives the data when it is null, and a rejected or disabled state
            // ends here with nothing shown.
            if (!presenter.view.isEnabled() || !CPCardBinInfo.checkData(cpCardBinInfo)) {
                return;
            }

            BankCardInfo bankCardInfo = cpCardBinInfo.bankCardInfo;

            CertInfo certInfo = bankCardInfo.certInfo;
            // fullName is decrypted in place, and only when it is non-empty, so the model below
            // gets the decrypted value.
            if (!TextUtils.isEmpty(certInfo.fullName)){
                certInfo.fullName = DesUtil.decrypt(certInfo.fullName, "YOUR_DES_KEY");
            }
            String bankCardTip = presenter.hostActivity.getString(R.string.counter_complete_bankcardinfo);
            String nextStepTip = presenter.hostActivity.getResources().getString(R.string.next);
            CardInfoModel model = new CardInfoModel(bankCardInfo, bankCardInfo.certInfo,
                    cardHolder, cardNo, bankCardTip, nextStepTip);

            // When the model is not valid, no page opens and no error is shown.
            if (CardInfoModel.isModelValid(model)) {
                CardInfoFragment fragment = CardInfoFragment.newInstance();
                // The new presenter is built for the fragment and is not kept here, and the
                // fragment is then started in the host activity.
                new NewCardPresenter(fragment, presenter.uiState, model);
                presenter.hostActivity.startFragment(fragment);
            }
        }

    }
}
