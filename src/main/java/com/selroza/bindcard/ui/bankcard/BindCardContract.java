package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.PayCallback;
import com.jd.pay.jdpaysdk.PayPresenter;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.core.ui.FragmentHost;
import com.jd.pay.jdpaysdk.widget.input.CPCVVInput;
import com.jd.pay.jdpaysdk.widget.input.CPPhoneInput;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;

public interface BindCardContract {
    interface BindCardView extends PayCallback {

        void showCvvInput(CPCVVInput input);

        void showPhoneInput(CPPhoneInput phoneInput);

        void showCheckError(ControlInfo ctrlInfo, CheckErrorInfo checkErrorInfo);

        void showMessage(String message);

        void showErrorDialog(String title, String message);

        void showProgress();

        void hideProgress();

        void onNextStep();

        void onBack();

        void onRetry();

        boolean isInputValid();

    }

    interface BindCardPresenter extends PayPresenter<BindCardView> {

        void goToNextStep(CardInfoModel info);

        void showVerifyError(String msg, ControlInfo ctrlInfo);

        BankCardInfo buildBankCardInfo(CardInfoModel model);

        void showLoading();

        void hideLoading();

        CPActivity getActivity();

        void onFinishPage();

        FragmentHost getFragmentHost();
    }
}
