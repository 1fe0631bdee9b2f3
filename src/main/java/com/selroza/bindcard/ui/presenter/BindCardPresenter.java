/*
 * Shared presenter for the bind-card SMS screen: it attaches itself to the view when constructed,
 * and onComplete fills the view from the SmsDialogModel before binding listeners. The filled
 * values are channel, pay info, tip, logo, amounts and code hint. Code-sending actions are left
 * empty here for subclasses, while the base handles the not-received-SMS dialog, cancel and error
 * buttons. Cancel casts the current activity to JDPayBindCardActivity, so the view must run inside
 * one.
 */
package com.selroza.bindcard.ui.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selroza.bindcard.entity.CPPayChannel;
import com.selroza.bindcard.entity.CPPayInfo;
import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.BindCardUIData;
import com.selroza.bindcard.ui.JDPayBindCardActivity;

/**
 * 绑卡流程UI逻辑层类
 */
public class BindCardPresenter implements BindCardContract.PayPresenter {
    protected BindCardUIData uiData;
    protected final BindCardContract.PayView view;
    protected SmsDialogModel dataModel;
    protected CPPayInfo payInfo;
    protected CPPayChannel payChannel;
    protected String pendingError = null;
    /**
     * Set from a successful auth response by a callback in this package, and preferred over
     * uiData.payResponse.signResult when confirming.
     */
    protected String signResult = null;

    public BindCardPresenter(@NonNull BindCardContract.PayView view, @NonNull BindCardUIData uiData, @NonNull SmsDialogModel model) {
        this.view = view;
        this.uiData = uiData;
        this.dataModel = model;
        // Attaching in the constructor means the view holds this presenter before onComplete runs.
        this.view.attach(this);
    }

    /**
     * 初始化页面数据
     */
    @Override
    public void onComplete() {
        // Without a payProcesser nothing is initialised: views are not built and listeners are not
        // bound.
        if (isUiDataMissing()) {
            return;
        }
        clearState();
        view.initViews(isFullView());
        loadPayData();
        view.bindListeners();
    }

    /**
     * 展示支付数据
     */
    private void loadPayData() {
        payChannel = dataModel.getPayChannel();
        payInfo = dataModel.getPayInfo();
        showCommonTip();
        showTitle();
        showPayAmounts();
        view.setCheckCodeHint(dataModel.getSource());
        pendingError = null;
        view.delayClose();
    }

    private void showPayAmounts() {
        if (dataModel.getDisplayData() != null) {
            // Each amount field needs both the full view and a non-empty value, so in the compact
            // view none of the four is set even when data exists.
            if (isFullView() && !TextUtils.isEmpty(dataModel.getDisplayData().getAmount())) {
                view.setAmount(dataModel.getDisplayData().getAmount());
            }
            if (isFullView() && !TextUtils.isEmpty(dataModel.getDisplayData().getOrderPayDesc())) {
                view.setPaymentTarget(dataModel.getDisplayData().getOrderPayDesc());
            }
            if (isFullView() && !TextUtils.isEmpty(dataModel.getDisplayData().getShouldPay())) {
                view.setShouldPay(dataModel.getDisplayData().getShouldPay());
            }
            if (isFullView() && !TextUtils.isEmpty(dataModel.getDisplayData().getDiscountDesc())) {
                view.setBottomNotice(dataModel.getDisplayData().getDiscountDesc());
            }
        }
    }

    private void showCommonTip() {
        if (dataModel.getDisplayData() != null && !TextUtils.isEmpty(dataModel.getDisplayData().getCommonTip())) {
            view.showMessage(dataModel.getDisplayData().getCommonTip());
        }
    }

    private void showTitle() {
        if (!TextUtils.isEmpty(dataModel.getOrderId())) {
            view.setLogoUrl(dataModel.getOrderId());
        }
    }

    private boolean isUiDataMissing() {
        return uiData.payProcesser == null;
    }

    @Override
    public boolean isFullView() {
        return dataModel.isUseFullView();
    }

    /**
     * 虚方法
     */
    @Override
    public void onPrimaryAction() {

    }

    /**
     * 虚方法
     */
    @Override
    public void onSecondaryAction() {

    }

    @Override
    public void onTertiaryAction() {
        // Copies the rebind card type from the model's pay response into the model itself before
        // the dialog, which receives the model, is shown.
        dataModel.setReBindCardType(dataModel.getPayResponse().getReBindCardType());
        NotReceiveSmsDialog dialog = new NotReceiveSmsDialog(view.getCurrentActivity());
        dialog.setModel(dataModel);
        dialog.show();
        // The dismiss listener is attached after show, and it may close this screen's fragment
        // when the dialog goes away.
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    @Override
    public void onSubmitCode(String code) {

    }

    private void clearState() {

    }

    @Override
    public void onCancel() {
        // The status is written before finishing, so the cancel state is already in uiData when
        // the activity finishes with no result.
        uiData.payStatus = "JDP_PAY_CANCEL";
        ((JDPayBindCardActivity) view.getCurrentActivity()).finishWithResult(null, null);
    }

    @Override
    public void onCheckError(ControlInfo button, CheckErrorInfo error) {
        button.onButtonClick(view.getFragment(), error, uiData, dataModel.getPayInfo());
    }
}
