/*
 * Presenter for the bind-card page that reacts to view events by reading and writing the shared
 * BindCardUIData and CardInfoModel, and moves between fragments through the view's activity. The
 * constructor registers itself with the view, and subclasses such as NewCardPresenter override
 * onNext to submit the card. onViewResume caches the activity that later calls use, so it has to
 * run before anything that reads the activity field. The tip, input and init hooks are empty here.
 */
package com.selroza.bindcard.ui.bankcard;

import android.support.annotation.NonNull;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.CPPayHelper;
import com.jd.pay.jdpaysdk.widget.input.CPCVVInput;
import com.jd.pay.jdpaysdk.widget.input.CPPhoneInput;
import com.selroza.bindcard.entity.CPPayChannel;
import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.BindCardUIData;

public class BindCardPresenter implements CardBindContract.CardBindPresenterContract{
    protected final BindCardUIData bindState;
    protected final CardInfoModel model;
    protected final CardBindContract.CardBindView view;
    /**
     * Assigned only in onViewResume, so it stays null until the page has resumed at least once.
     */
    protected CPActivity activity;

    public BindCardPresenter(@NonNull CardBindContract.CardBindView view, @NonNull BindCardUIData bindState, @NonNull CardInfoModel model){
        this.view=view;
        this.bindState=bindState;
        this.model=model;

        this.view.setPresenter(this);
    }

    @Override
    public void onViewResume() {
        // Resets the flow output and consumes a confirmed state once: a confirmed page is reset to
        // unconfirmed and stays open, while an unconfirmed one is closed.
        activity=view.getCPActivity();
        view.goToNextStep(model);
        view.showLoading();

        view.hideLoading();

        //流程出参置空
        bindState.bankCardInfo=null;

        //已确认时清除确认状态，否则关闭页面
        if(bindState.isConfirmed()){
            bindState.setConfirmed(false);
        }else{
            view.onFinishPage();
        }

        // The business type is copied into the pay info only when a pay config exists and the type
        // is non-empty.
        if(bindState.getPayConfig()!=null&&!CPPayHelper.isEmpty(bindState.getBusinessType())){
            model.getPayInfo().setBusinessTypeToPayParam(bindState.getBusinessType());
        }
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

    /**
     * findPayChannel is called twice here; each call looks the channel up again by the current
     * inputCardNo, and null means there is no config or no match.
     */
    @Override
    public void onNext() {
        //判断是否需要触发同盾流程
        if(findPayChannel()!=null&& findPayChannel().needTdSigned){
            runTdSigned("TDSDK_TYPE_NOTHING_PAYWAY");
        }
    }

    @Override
    public void onInitFinished() {

    }

    /**
     * The raw number is written to both certNum and certNumMask, so after saving, the mask field
     * holds the number as typed.
     */
    @Override
    public void saveCertInfo(String defaultCertType, String certNum) {
        model.getCertInfo().defaultCertType = defaultCertType;
        model.getCertInfo().certNum = certNum;
        model.getCertInfo().certNumMask = certNum;
    }

    @Override
    public void setPhoneInput(CPPhoneInput item) {

    }

    @Override
    public void savePhone(String s) {
        model.getBankCardInfo().telephone=s;
    }

    private synchronized void runTdSigned(final String payWay) {
    }

    /**
     * Returns null unless bindState, its pay processor, its pay config and the config's channel
     * list are all present; only then is the channel resolved from inputCardNo.
     */
    private CPPayChannel findPayChannel() {
        CPPayChannel selectedPayChannel = null;
        if (bindState != null
                && bindState.payProcesser != null
                && bindState.getPayConfig() != null
                && bindState.getPayConfig().payChannelList != null) {
            selectedPayChannel = bindState.getPayConfig().getPayChannel(bindState.inputCardNo);
        }
        return selectedPayChannel;
    }

    @Override
    public void onRetry() {
        //返回上一步
        this.onBackPressed();
    }

    /**
     * Returns false on the activity's last fragment, leaving the back press to the caller.
     * Otherwise it removes the hosted fragment, pops the back stack immediately so the previous
     * page shows at once, and returns true.
     */
    @Override
    public boolean onBackPressed() {
        boolean result = true;
        if (view.getCPActivity().isLastFragment()) {
            return false;
        } else {
            //移除当前fragment并退栈
            view.getCPActivity().getSupportFragmentManager().beginTransaction().remove(view.getFragmentHost()).commit();
            view.getCPActivity().getSupportFragmentManager().popBackStackImmediate();
        }
        return result;
    }

    /**
     * Delegates the button handling to the ControlInfo, giving it the host fragment, the shared
     * bind state and this model's pay info.
     */
    @Override
    public void showCheckError(ControlInfo controlInfo, CheckErrorInfo errorInfo) {
        controlInfo.onButtonClick(view.getFragmentHost(),
                errorInfo,
                bindState,
                model.getPayInfo());
    }

}
