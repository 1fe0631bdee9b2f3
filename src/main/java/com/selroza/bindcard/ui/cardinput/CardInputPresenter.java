/*
 * Drives the card-number input page. The constructor attaches the presenter to the view;
 * onComplete later sets up the views and resets per-visit state; submit turns the typed card
 * number and holder name into a card-bin query. Card data lives in bindData's CertInfo and shared
 * page state in uiState; both come from the caller and are changed in place. hostActivity is set
 * only in onComplete, so cancel, onBackPressed and submit depend on onComplete having run first.
 */
package com.selroza.bindcard.ui.cardinput;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.selroza.bindcard.bridge.BindCardRequest;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.bindcard.entity.CertInfo;
import com.selroza.bindcard.protocol.CPOrderPayParam;
import com.selroza.bindcard.ui.BindCardUIData;
import com.selroza.bindcard.ui.JDPayBindCardActivity;

public class CardInputPresenter implements CardInputContract.Presenter {
    protected final CardInputContract.View2 view;
    protected final BindCardUIData uiState;
    protected final BindCardData bindData;

    /**
     * Taken from the view in onComplete and null until then.
     */
    protected CPActivity hostActivity;
    private CountDownTimer countDownTimer = null;

    public CardInputPresenter(@NonNull CardInputContract.View2 view,
                           @NonNull BindCardUIData uiState, @NonNull BindCardData bindData) {
        this.view = view;
        this.uiState = uiState;
        this.bindData = bindData;
        // Hands this presenter to the view as soon as it exists, before any view method below is
        // used.
        view.attach(this);
    }
    @Override
    public void onComplete() {
        hostActivity = view.getHostActivity();
        view.findViews();
        view.showCardInfo(bindData);
        view.setupNextButton();

        // A card-bin result from an earlier visit is dropped so it cannot be reused for the next
        // query.
        uiState.cardBinInfo = null;
        // After a verified card, the input is cleared once and the flag reset, so a return visit
        // starts empty; an unverified visit keeps the typed text.
        if (uiState.cardVerified) {
            view.clearCardInput();
            uiState.cardVerified = false;
        }
        view.focusInput();
    }

    /**
     * 启动倒计时
     */
    @Override
    public void startCountDown() {
        // Each call builds a new CardCountDownTimer, passing 500 and 500, and starts it; what the
        // countdown does is defined in that class.
        countDownTimer = new CardCountDownTimer(this, 500, 500);
        countDownTimer.start();
    }

    @Override
    public void setCertNum(String cardNumber) {
        bindData.getCertInfo().setCertNum(cardNumber);
    }

    @Override
    public void setFullName(String name) {
        bindData.getCertInfo().setFullName(name);
    }

    @Override
    public void checkCertLevel() {
        String certLevel = bindData.getCertInfo().certlevel;
        if (TextUtils.isEmpty(certLevel)) {
            return;
        }
        if ("1".equals(certLevel)) {
        }
    }

    @Override
    public void setNameInput(CPNameInput mView) {
    }

    @Override
    public void onInputDone() {
    }

    @Override
    public void submit(@NonNull String certNum, @NonNull String fullName) {
        // The typed values are stored in CertInfo first, so later steps read the same card number
        // and name.
        final CertInfo certInfo = bindData.getCertInfo();
        certInfo.setCertNum(certNum);
        certInfo.setFullName(fullName);
        // The encrypted card number comes from CertInfo, not from certNum, and is written into the
        // shared order param that the query sends.
        final CPOrderPayParam param = uiState.getOrderPayParam();
        param.encryptCardNo = certInfo.getEncryptCardNo();
        requestBindCard(param, certNum, fullName, bindData.getOrderId());
    }

    @Override
    public void cancel() {
        // The cancel status is recorded in uiState before the activity finishes with null result
        // info and message; hostActivity must be a JDPayBindCardActivity or the cast throws.
        uiState.payStatus = "JDP_PAY_CANCEL";
        ((JDPayBindCardActivity) hostActivity).finishWithResult((CPPayResultInfo) null, (String)null);
    }

    @Override
    public boolean onBackPressed() {
        boolean consumedBack = false;
        // Back opens the cancel dialog and counts as handled only when the back stack is empty.
        // With, say, one entry, it returns false and leaves the back press to the caller.
        if (hostActivity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            view.showCancelDialog();
            consumedBack = true;
        }
        return consumedBack;
    }

    private void requestBindCard(CPOrderPayParam param, String certNum, String fullName, String orderId) {
        // An empty order id, card number or name, or a null param, shows a data-error toast and
        // sends nothing.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(certNum) || TextUtils.isEmpty(fullName) || param == null) {
            ToastUtil2.makeText("数据错误").show();
            return;
        }
        BindCardRequest bindCardRequest = new BindCardRequest(hostActivity);
        // The handler keeps this presenter, the name and the card number, so it can process the
        // query result.
        bindCardRequest.queryCardBin(param, certNum, fullName, orderId, new BindCardResultHandler(this, fullName, certNum));
    }
}
