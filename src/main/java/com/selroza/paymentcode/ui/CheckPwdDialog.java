/*
 * Shows a full-screen password step with a secure keyboard. It submits the typed password either
 * to open the payment code or to verify a pending payment, as needPwdVerify decides. initView
 * builds the views and wires the listener classes. The next button, the keyboard's finish key and
 * every input change all lead to confirmPassword. Results come back through VerifyResultHandler or
 * PwdResultHandler, which call showOpenSuccess, finishWithResult, showControlDialog or
 * showMessageDialog here. Several fields are package-visible because those classes read or clear
 * them, so initView must have run before any submission.
 */
package com.selroza.paymentcode.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.BaseDialog;
import com.jd.pay.jdpaysdk.widget.dialog.MessageDialog;
import com.jd.pay.jdpaysdk.widget.input.CPMobilePwdInput;
import com.jd.pay.jdpaysdk.widget.input.CPXPasswordInput;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PayIndexControl;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.protocol.VerifyPayParam;
import com.branorio.common.bury.autobury.JDPayBury;

public class CheckPwdDialog extends BaseDialog {

    /**
     * Assigned in initView. The result handlers clear it when each request ends, so a retry starts
     * empty.
     */
    CPMobilePwdInput pwdInput = null;

    CPXPasswordInput xPwdInput = null;

    private TextView forgetText = null;

    private CPTitleBar titleBar = null;

    CPButton nextButton;

    private TextView tipText;

    private PaymentCodeUiData config;

    private ResultCallback callback;

    private JDPayScrollView scrollView;

    private LinearLayout contentLayout;

    CPSecurityKeyBoard keyBoard;

    /**
     * Supplies paySequenseId and payWayType on the verify path, so it must be non-null whenever
     * needPwdVerify is true.
     */
    private PayResultData payData;

    PaymentCodeHost host;

    /**
     * The target and the kind of the second control button's link. showControlDialog writes them
     * and BrowserLinkListener reads them.
     */
    String linkUrl;

    boolean linkIsUrl = false;

    /**
     * True selects payment verification with an encrypted password. False selects opening the code
     * with the input as typed.
     */
    private boolean needPwdVerify;

    String entranceId;

    public CheckPwdDialog(Context context, PaymentCodeHost host, PaymentCodeUiData config, PayResultData payData, int theme, ResultCallback callback, boolean needPwdVerify) {
        super(context, theme);
        this.host = host;
        // A null config is replaced with a default instance, so later reads of its fields need no
        // null checks.
        if (config == null) {
            this.config = new PaymentCodeUiData();
        } else {
            this.config = config;
        }
        this.entranceId = this.config.tipsText;
        this.callback = callback;
        this.needPwdVerify = needPwdVerify;
        this.payData = payData;

        setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * Always dismisses. When config.clickable is false it also ends the whole payment-code flow
     * through the static exit call and logs event 1B02.
     */
    final void exitOnBack() {
        dismiss();
        if (!config.clickable) {
            JDPayCode.exit();
            JDPayBury.onEvent("1B02");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_paycode_checkpaypwd_fragment;
    }

    @Override
    protected void initView() {
        scrollView = (JDPayScrollView) findViewById(R.id.jdpay_name_scrollview);
        contentLayout = (LinearLayout) findViewById(R.id.jdpay_full_layout);
        titleBar = (CPTitleBar) findViewById(R.id.bar_title);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(0);
        if (!TextUtils.isEmpty(this.config.leftBtnText)) {
            titleBar.getTitleTxt().setText(this.config.leftBtnText);
        } else {
            titleBar.getTitleTxt().setText(getContext().getString(R.string.counter_mobile_paypwd_check));
        }

        titleBar.getTitleLeftImg().setOnClickListener(new CloseClickListener2(this));

        tipText = (TextView) findViewById(R.id.txt_tip);
        if(TextUtils.isEmpty(this.config.rightBtnText)){
            tipText.setVisibility(View.GONE);
        }
        else{
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(this.config.rightBtnText);
        }
        nextButton = (CPButton) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextListener);

        forgetText = (TextView) findViewById(R.id.forget);
        forgetText.setOnClickListener(forgetListener);

        pwdInput = (CPMobilePwdInput) findViewById(R.id.input_mobile_paypwd);
        pwdInput.setVisibility(View.VISIBLE);
        pwdInput.setPassword(true);
        pwdInput.setCursorVisible(false);
        pwdInput.setTextInputListener(new PwdInputListener(this));

        // The next button is shown and set to click itself only when it reports exactly one
        // verifier.
        if (nextButton.getVerifiersSize() == 1) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setAutoPerformClick(true);
        }

        keyBoard = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
        // Binds the keyboard to this dialog and to the password input. Its finish key then clicks
        // the next button.
        keyBoard.bindDialog(this);
        keyBoard.bindEdit(pwdInput, KeyboardHelper.KeyboardEditCallback.DEFAULT_MODE);
        keyBoard.setOnKeyBordFinishLisener(new KeyboardFinishListener(this));

        // focus the pwdInput
        pwdInput.requestFocus();

        contentLayout.setOnClickListener(new KeyboardHideListener(this));   //隐藏键盘功能

        scrollView.setOnScrollListener(new ScrollListener(this));

        nextButton.observer(pwdInput);
        JDPayBury.onEvent("1B");

    }

    /**
     * Calling cancel() after dismiss() still fires any cancel listener registered on the dialog.
     */
    public void closeDialog() {
        dismiss();
        cancel();
    }

    private View.OnClickListener forgetListener = new ForgetClickListener(this);

    private View.OnClickListener nextListener = new NextClickListener(this);

    /**
     * Open-code success: shows a toast, reports a null result through the callback, then closes
     * the dialog.
     */
    void showOpenSuccess(PaymentCodeEntranceInfo mPCEntranceInfo) {
        //通知主界面，更新展示内容
        ToastUtil2.makeText(getContext().getString(R.string.jdpay_paycode_open_success)).show();
        if (callback != null) {
            callback.onResult(null);
        }
        closeDialog();
    }

    void finishWithResult (PayResultData data) {
        if (callback != null) {
            callback.onResult(null);
        }
        closeDialog();
    }


    /**
     * Reads the current input on each call. The open path sends it as typed with config.btnLink
     * and logs 1B01 after submitting. The verify path encrypts it and adds the sequence id and the
     * way type from payData.
     */
    final void confirmPassword() {
        if (!needPwdVerify) {
            submitOpenCodePwd();
            JDPayBury.onEvent("1B01");
        } else {
            VerifyPayParam param = new VerifyPayParam();
            param.password = EncryptTool.encryptStr(String.valueOf(pwdInput.getText()));
            param.paySequenseId = payData.paySequenseId;
            param.paymentCode = "";
            param.payWayType = payData.payWayType;
            verifyPayPwd(param);
        }
    }

    private void submitOpenCodePwd() {
        String password = String.valueOf(pwdInput.getText());
        PaymentCodeModel model = new PaymentCodeModel(getContext());
        model.openCodeCheckPWD(password, config.btnLink, new VerifyResultHandler(this));
    }

    private void verifyPayPwd(VerifyPayParam param) {
        PaymentCodeModel model = new PaymentCodeModel(getContext());
        model.verifyPayParam(param, new PwdResultHandler(this));
    }

    /**
     * A plain notice with one confirm button. That button closes only this message and leaves the
     * password dialog open.
     */
    void showMessageDialog (CPActivity activity, String message) {
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setOkButton("确定", new DismissClickListener(this, messageDialog));
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    /**
     * Builds the message from the server control. With a null or empty controlList it shows the
     * default error text and a cancel button. The first entry labels the cancel button, and a
     * second entry adds a confirm button. Example: entries "Cancel" and "Go" (isUrl true, link L)
     * show msgContent; Cancel closes the message and asks the host to show loading, and Go opens L
     * in the browser.
     */
    void showControlDialog (CPActivity activity, PayIndexControl control) {
        if (activity == null) {
            return;
        }

        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setButtonColor(R.color.common_enable_gray);
        String commonMsg = activity.getString(R.string.payment_code_set_paycode_error);
        activity.getString(R.string.jdpay_paycode_sure);
        String firstBtn = activity.getString(R.string.cancel);
        //如果controlList为空则使用默认提示文字和取消按钮
        if (control != null && !CollectionUtils.isEmpty(control.controlList)) {
            commonMsg = control.msgContent;
            firstBtn = control.controlList.get(0).btnText;


            // linkIsUrl and linkUrl change only when a second entry exists; otherwise they keep
            // earlier values.
            if (control.controlList.size() > 1) {
                String secondBtn = control.controlList.get(1).btnText;
                linkIsUrl = control.controlList.get(1).isUrl;
                linkUrl = control.controlList.get(1).btnLink;

                //有第二个按钮的话添加点击事件，跳转链接或取消
                messageDialog.setOkButton(secondBtn, new BrowserLinkListener(this, messageDialog));
            }

        }

        messageDialog.setMessage(commonMsg);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelButton(firstBtn, new ConfirmCancelListener(this, messageDialog));
        messageDialog.show();

    }

    /**
     * Receives the outcome of the dialog. Both callers in this class pass null.
     */
    public interface ResultCallback {
        void onResult(CPPayResultInfo result);
    }
}
