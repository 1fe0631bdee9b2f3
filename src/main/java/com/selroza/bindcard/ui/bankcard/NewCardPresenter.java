package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.widget.input.CPCVVInput;
import com.jd.pay.jdpaysdk.widget.input.CPPhoneInput;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.protocol.CPPayParamAuth;
import com.selroza.bindcard.ui.BindCardUIData;

public class NewCardPresenter extends BindCardPresenter {
    public NewCardPresenter(BindCardContract.BindCardPresenter view, BindCardUIData bindState, CardInfoModel model) {
        super(view, bindState, model);
        this.view.setPresenter(this);
    }

    @Override
    public void showProgress() {
        submitBindCard();
    }

    private void submitBindCard() {
            bindState.bankCardInfo = view.buildBankCardInfo(model);

            CPPayParamAuth auth=new CPPayParamAuth();
            auth.bankCard =bindState.bankCardInfo.getPayParamBankCard();
            auth.payChannelId= "JDP_ADD_NEWCARD";

            JDPBindCardParam bindCardParam=bindState.bindCardParam;
            auth.bizTokenKey= bindCardParam.bizTokenKey;
            auth.token= bindCardParam.token;

            bindState.payProcesser.requestAuth(activity,auth,new NewCardCallback(this));
    }

    @Override
    public void onNextStep() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void showCvvInput(CPCVVInput item) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showPhoneInput(CPPhoneInput item) {

    }
}
