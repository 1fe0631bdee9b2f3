/*
 * Pairs the card-input presenter with its view. CardInputPresenter implements Presenter and, from
 * PayCallback's onComplete, drives View2 in this order: findViews, showCardInfo, setupNextButton,
 * then clearCardInput if needed, and finally focusInput.
 */
package com.selroza.bindcard.ui.cardinput;

import com.jd.pay.jdpaysdk.PayCallback;
import com.jd.pay.jdpaysdk.PayPresenter;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.selroza.bindcard.entity.ControlInfo;

public interface CardInputContract {

    interface Presenter extends PayCallback {
        /**
         * 提交卡号与姓名，发起卡bin查询
         */
        void submit(String certNum, String fullName);

        /**
         * 绑卡界面退出操作
         */
        void cancel();

        /**
         * 处理返回操作，返回true表示已处理
         */
        boolean onBackPressed();

        void checkCertLevel();

        void setNameInput(CPNameInput mView);

        void onInputDone();

        void setCertNum(String cardNumber);

        void setFullName(String name);

         void startCountDown();
    }

    interface View2 extends PayPresenter<Presenter> {


        /**
         * 找到view
         */
        void findViews();

        /**
         * 显示银行卡信息
         */
        void showCardInfo(BindCardData cardInfoUIData);

        /**
         * 绑定下一步点击操作（提交银行卡信息）
         */
        void setupNextButton();

        /**
         * 显示错误提示信息
         */
        void showError(String error, ControlInfo controlInfo);

        /**
         * The presenter calls this after a verified card so a returning user starts with empty
         * input.
         */
        void clearCardInput();

        /**
         * The presenter stores this activity and casts it to JDPayBindCardActivity when the user
         * cancels.
         */
        CPActivity getHostActivity();

        /**
         * 显示取消对话框
         */
        void showCancelDialog();

        void focusInput();
        void showKeyboard();
    }

}
