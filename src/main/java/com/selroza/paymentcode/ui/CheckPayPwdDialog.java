/*
 * Runs a dialog where the user enters a six-digit payment password twice to set it. initViews
 * builds the title, tip, input and security keyboard, then hands input events to
 * PwdInputListener2, which keeps firstPwd and isSettingFirst and calls either submitPassword or
 * showMismatchDialog. submitPassword sends the password and the first PaySetInfo's
 * bizTokenKeyValue through PaymentCodeModel. SetPwdResultHandler then calls onPwdSetSuccess, which
 * toasts, reports null to the callback and closes. The back image opens showAbandonDialog, whose
 * buttons either reset the entry state or abandon with a null result, and the helper listener
 * classes read and write this dialog's package and protected fields directly.
 */
package com.selroza.paymentcode.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.BaseDialog;
import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;
import com.jd.pay.jdpaysdk.widget.input.CPMobilePwdInput;
import com.jd.pay.jdpaysdk.widget.input.CPXPasswordInput;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.paymentcode.entity.PaySetInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;

import java.util.List;

public class CheckPayPwdDialog extends BaseDialog {

    protected Context context = null;
    private JDPayScrollView scrollView;
    protected CPSecurityKeyBoard keyBoard;
    //头部TitleBar
    protected CPTitleBar titleBar = null;
    //输入的支付密码
    protected CPMobilePwdInput pwdInput = null;
    protected CPXPasswordInput xPwdInput = null;
    //提交按钮
    protected CPButton nextButton;

    protected TextView tipView;

    //第一次输入的密码
    protected String firstPwd;
    // 是否正在设置第一次密码
    protected boolean isSettingFirst;
    //免密支付开关数据
    protected List<PaySetInfo> paySetInfos;

    private LinearLayout fullLayout;
    //忘记密码
    protected TextView forgetView = null;

    // 支付界面
    protected PaymentCodeActivity activity = null;

    protected String bizToken;

    protected PaymentCodeUiData payInfo;

    protected PayResultCallback callback;


    private View.OnClickListener forgetListener = new ForgetPwdClickListener(this);

    private View.OnClickListener nextListener = new SubmitClickListener2(this);

    public CheckPayPwdDialog(Context context, List<PaySetInfo> paySetInfos, PaymentCodeUiData payInfo, int theme, PayResultCallback callback) {
        super(context, theme);
        this.context = context;
        // The cast requires the context to be a PaymentCodeActivity; any other context throws
        // ClassCastException here.
        this.activity = (PaymentCodeActivity) context;
        // bizToken is taken from payInfo.tipsText and is later passed to the forget-password
        // module.
        this.bizToken = payInfo.tipsText;
        this.paySetInfos = paySetInfos;
        this.payInfo = payInfo;
        this.callback = callback;

        // Entry starts in first-password mode; PwdInputListener2 clears this flag after the first
        // entry, and both reset listeners set it again.
        this.isSettingFirst = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_paycode_checkpaypwd_fragment;
    }

    @Override
    protected void initViews() {


        scrollView = (JDPayScrollView) findViewById(R.id.jdpay_name_scrollview);
        this.fullLayout = (LinearLayout) findViewById(R.id.jdpay_full_layout);

        titleBar = (CPTitleBar) findViewById(R.id.bar_title);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);

        // The title uses payInfo.leftBtnText when it is present, otherwise the default
        // check-password string; any exception while setting the title or the back listener is
        // caught and ignored.
        try {
            if(!TextUtils.isEmpty(payInfo.leftBtnText)) {
                titleBar.getTitleTxt().setText(payInfo.leftBtnText);
            }

            else {
                titleBar.getTitleTxt().setText(context.getString(R.string.counter_mobile_paypwd_check));
            }

            titleBar.getTitleLeftImg().setOnClickListener(new ShowAbandonListener(this));
        } catch (Exception e) {
        }

        tipView = (TextView) findViewById(R.id.txt_tip);

        // The tip is hidden when payInfo.rightBtnText is empty; otherwise it shows that text until
        // the input listener replaces it with the confirm prompt.
        if(TextUtils.isEmpty(payInfo.rightBtnText)) {
            tipView.setVisibility(View.GONE);
        }

        else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(payInfo.rightBtnText);
        }

        nextButton = (CPButton) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextListener);
        this.forgetView = (TextView) findViewById(R.id.forget);
        this.forgetView.setVisibility(View.GONE);
        this.forgetView.setOnClickListener(this.forgetListener);

        pwdInput = (CPMobilePwdInput) findViewById(R.id.input_mobile_paypwd);
        pwdInput.setVisibility(View.VISIBLE);
        pwdInput.setPassword(true);

        pwdInput.setCursorVisible(false);

        pwdInput.setTextInputListener(new PwdInputListener2(this));

        if (nextButton.getVerifiersSize() == 1) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setAutoPerformClick(true);
        }

        keyBoard = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
        // The keyboard is bound to this dialog and to pwdInput as a number editor; its finish
        // event clicks nextButton, which runs submitPassword.
        keyBoard.bindDialog(this);
        keyBoard.bindEdit(pwdInput, KeyboardHelper.KeyboardEditCallback.NUMBER);
        keyBoard.setOnKeyBordFinishLisener(new KeyboardFinishListener4(this));
        pwdInput.requestFocus();

        nextButton.observer(pwdInput);

        fullLayout.setOnClickListener(new KeyboardHideListener2(this));

        scrollView.setOnScrollListener(new ScrollListener3(this));
    }

    /**
     * Calls dismiss and then cancel; both the success path and the abandon button end the dialog
     * through this method.
     */
    public void close() {
        dismiss();
        cancel();
    }

    void onPwdSetSuccess() {
        String msg = context.getString(R.string.jdpay_paycode_open_success);
        ToastUtil2.makeText(msg).show();

        if (callback != null) {
            callback.onResult(null);
        }
        close();
    }

    /**
     * 提交支付密码
     */
    void submitPassword() {

        // On the PwdInputListener2 path this is the confirmation entry, which has already matched
        // firstPwd.
        String pwd = String.valueOf(pwdInput.getText());
        // Nothing is sent when there is no context or no PaySetInfo, and only the first
        // PaySetInfo's bizTokenKeyValue is used.
        if (context == null || CollectionUtils.isEmpty(paySetInfos)) {
            return;
        }
        // 调用设置密码接口
        requestSetPwd(true, pwd, paySetInfos.get(0).bizTokenKeyValue);
    }


    /**
     * 设置支付密码接口
     *
     * @param showError 是否需要启示
     */
    public void requestSetPwd(boolean showError, String payPwd, String bizTokenKeyValue) {
        // Each call creates a new PaymentCodeModel; showError decides whether SetPwdResultHandler
        // shows its network and failure toasts.
        new PaymentCodeModel(context).setMobilePayPwd(payPwd, bizTokenKeyValue, new SetPwdResultHandler(this, showError));
    }

    void showMismatchDialog() {
        // Shown when the confirmation entry differs from firstPwd; its OK button restarts entry
        // from the first password.
        CPDialog myDialog = new CPDialog(activity);
        myDialog.setMessage(activity.getString(R.string.payment_code_not_same_input));
        myDialog.setOkButton("确定", new ResetPwdConfirmListener(this, myDialog));
        myDialog.show();
    }

    final void showAbandonDialog() {
        CPDialog myDialog = new CPDialog(activity);
        // Choosing reset keeps this dialog open and restarts entry, while abandon closes both
        // dialogs and reports a null result.
        myDialog.setMessage("是否放弃设置6位数字密码");
        myDialog.setOkButton("重新设置", new ResetPwdClickListener(this, myDialog));
        myDialog.setCancelButton("放弃", new AbandonPwdClickListener(this, myDialog));
        myDialog.show();
    }


    /**
     * Both success and abandon call onResult with null.
     */
    public interface PayResultCallback{
        public void onResult(CPPayResultInfo result);
    }
}
