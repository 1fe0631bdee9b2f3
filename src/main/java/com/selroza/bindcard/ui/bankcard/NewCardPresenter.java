/*
 * Bind-card presenter for a new card. onNext builds the card info from the view, stores it in
 * bindState, and sends an auth request through the shared pay processor with a NewCardCallback
 * that handles the outcome. The remaining view hooks are empty overrides.
 */
package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.widget.input.CPCVVInput;
import com.jd.pay.jdpaysdk.widget.input.CPPhoneInput;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.protocol.CPPayParamAuth;
import com.selroza.bindcard.ui.BindCardUIData;

public class NewCardPresenter extends BindCardPresenter {
    public NewCardPresenter(CardBindContract.CardBindView view, BindCardUIData bindState, CardInfoModel model) {
        super(view, bindState, model);
        this.view.setPresenter(this);
    }

    @Override
    public void onNext() {
        submitBindCard();
    }

    private void submitBindCard() {
            // Requires payProcesser, bindCardParam and the activity cached by onViewResume to be
            // set. The card info is stored in bindState before the request so that later steps can
            // read it.
            bindState.bankCardInfo = view.buildBankCardInfo(model);

            CPPayParamAuth auth=new CPPayParamAuth();
            auth.bankCard =bindState.bankCardInfo.getPayParamBankCard();
            auth.payChannelId= "JDP_ADD_NEWCARD";

            JDPBindCardParam bindCardParam=bindState.bindCardParam;
            auth.bizTokenKey= bindCardParam.bizTokenKey;
            auth.token= bindCardParam.token;

            bindState.payProcesser.auth(activity,auth,new NewCardCallback(this));
    }

    @Override
    public void onIdCardTipClick() {

    }

    @Override
    public void onValidDateTipClick() {

    }

    @Override
    public void setCvvInput(CPCVVInput item) {

    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public void setPhoneInput(CPPhoneInput item) {

    }
}
