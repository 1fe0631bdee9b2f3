/*
 * Declares both sides of the card-info page. The page forwards user actions to
 * CardBindPresenterContract: next, retry, tip clicks, resume and back. The presenter drives
 * CardBindView for loading, errors, moving to the next step and finishing. The listeners in this
 * package reach the presenter through CardInfoFragment.presenter, calling onRetry and
 * showCheckError, and skip the call while it is null.
 */
package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.core.ui.CPFragment;
import com.jd.pay.jdpaysdk.widget.input.CPCVVInput;
import com.jd.pay.jdpaysdk.widget.input.CPPhoneInput;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;

public interface CardBindContract {
    interface CardBindPresenterContract {

        void setCvvInput(CPCVVInput input);

        void setPhoneInput(CPPhoneInput phoneInput);

        void showCheckError(ControlInfo ctrlInfo, CheckErrorInfo checkErrorInfo);

        void savePhone(String phone);

        void saveCertInfo(String certType, String certNum);

        void onNext();

        void onInitFinished();

        void onIdCardTipClick();

        void onValidDateTipClick();

        void onRetry();

        boolean onBackPressed();

        void onViewResume();

    }

    interface CardBindView {

        void goToNextStep(CardInfoModel info);

        void showVerifyError(String msg, ControlInfo ctrlInfo);

        /**
         * Turns a CardInfoModel into the BankCardInfo type that CPPayParamAuth carries and
         * encrypts before sending.
         */
        BankCardInfo buildBankCardInfo(CardInfoModel model);

        void showLoading();

        void hideLoading();

        CPActivity getCPActivity();

        void onFinishPage();

        CPFragment getFragmentHost();

        void setPresenter(CardBindPresenterContract presenter);

        void start();

        boolean validate(String tip);

        boolean isEnabled();
    }
}
