/*
 * Drives the SMS verification step of opening the payment code. initView links the code input to
 * the secure keyboard, starts the resend countdown and attaches the helper listener classes. The
 * confirm listener submits the typed code through openSmsCheck, and SmsCheckResultHandler routes
 * the reply into handleCheckResult. That method stores the new entrance info, then either opens a
 * set-password dialog or reports success through the callback, and both paths close this dialog.
 * The link in info.btnLink is shared by check and resend requests, and it can be replaced when a
 * new SMS is sent.
 */
package com.selroza.paymentcode.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CPSmsCheckCode;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.BaseDialog;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PaySetInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.widget.dialog.HintDialog;
import com.branorio.common.bury.autobury.JDPayBury;

import java.util.List;

/**
 * 支付码开通短信校验界面
 */
public class SmsCheckDialog extends BaseDialog {
    /**
     * Used for string lookups and to build the model; the constructor also casts it to
     * PaymentCodeActivity, so any other context type throws ClassCastException.
     */
    Context context = null;
    /**
     * 短信校验输入框
     */
    CPSmsCheckCode smsCheckCode = null;
    /**
     * 确认按钮
     */
    CPButton sureButton = null;
    /**
     * 标题
     */
    private CPTitleBar titleBar = null;

    protected CPSecurityKeyBoard keyBoard;

    /**
     * 收不到验证码的帮助入口
     */
    private TextView forgetView = null;
    /**
     * 提示文字
     */
    private TextView tipView;

    private LinearLayout fullLayout;
    /**
     * 页面信息
     */
    PaymentCodeUiData info;
    /**
     * 界面所在activity的实例
     */
    PaymentCodeActivity activity = null;
    /**
     * 确认按钮监听
     */
    private View.OnClickListener sureListener = new SmsSureClickListener(this);
    /**
     * 重发短信按钮监听
     */
    private View.OnClickListener resendListener = new SmsResendClickListener(this);
    /**
     * 提示对话框
     */
    private HintDialog hintDialog;

    /**
     * Optional: handleCheckResult calls it only when it is not null, and only on the success path.
     */
    private PayResultCallback resultCallback;

    CheckPayPwdDialog passwordDialog;

    /**
     * 构造函数
     *
     * @param context
     * @param info
     */
    public SmsCheckDialog(Context context, PaymentCodeUiData info, int theme, PayResultCallback resultCallback) {
        super(context, theme);
        this.context = context;
        activity = (PaymentCodeActivity) context;
        this.resultCallback = resultCallback;
        // A null info is replaced by an empty PaymentCodeUiData, so initView and the request
        // methods can read its fields without null checks.
        if (info == null) {
            this.info = new PaymentCodeUiData();
        } else {
            this.info = info;
        }
        setOnKeyListener(new SmsDialogKeyListener(SmsCheckDialog.this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_paymentcode_sms_half_fragment;
    }

    @Override
    protected void initView() {
        fullLayout = findViewById(R.id.jdpay_paysms_full_layout);
        titleBar = findViewById(R.id.bar_title);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);

        // The page data's text fields are reused for this screen. leftBtnText becomes the title,
        // with the SMS-check string as default. rightBtnText becomes the tip line, which is hidden
        // when empty. title becomes the input hint.
        if (!TextUtils.isEmpty(info.leftBtnText)) {
            titleBar.getTitleTxt().setText(info.leftBtnText);
        } else {
            titleBar.getTitleTxt().setText(context.getString(R.string.counter_smscode_check));
        }
        titleBar.getTitleLeftImg().setOnClickListener(new SmsBackClickListener(SmsCheckDialog.this));
        tipView = findViewById(R.id.txt_tip);
        if (TextUtils.isEmpty(info.rightBtnText)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(info.rightBtnText);
        }

        smsCheckCode = findViewById(R.id.cp_checkcode_sms);
        if (TextUtils.isEmpty(info.title)) {
            smsCheckCode.getCheckCodeInput().setHint(context.getString(R.string.jdpay_paycode_sms_title));
        } else {
            smsCheckCode.getCheckCodeInput().setHint(info.title);
        }
        smsCheckCode.getCheckCodeInput().setKeyText("");
        keyBoard = findViewById(R.id.security_keyboard);
        keyBoard.bindDialog(SmsCheckDialog.this);
        // The secure keyboard is bound in NUMBER mode to the input's edit field, and that field
        // then takes focus.
        keyBoard.bindEdit(smsCheckCode.getCheckCodeInput().getEdit(), KeyboardHelper.KeyboardEditCallback.NUMBER);
        smsCheckCode.getCheckCodeInput().getEdit().requestFocus();
        // Clicks on the check-code widget go to the resend listener, and the countdown starts as
        // soon as the dialog opens.
        smsCheckCode.setOnClickListener(resendListener);
        smsCheckCode.startCountDown();
        refreshMessage();
        // sureButton is looked up only here; observer links it to the code input, and
        // KeyboardFinishListener3 checks isEnabled before clicking it.
        sureButton = findViewById(R.id.btn_sure);
        //设置监听
        sureButton.observer(smsCheckCode.getCheckCodeInput());
        sureButton.setOnClickListener(sureListener);

        keyBoard.setOnKeyBordFinishLisener(new KeyboardFinishListener3(SmsCheckDialog.this));
        forgetView = findViewById(R.id.forget);
        forgetView.setOnClickListener(new ForgetClickListener2(SmsCheckDialog.this));
        smsCheckCode.getEdit().setText("");
        fullLayout.setOnClickListener(new KeyboardShowClickListener(SmsCheckDialog.this));
        JDPayBury.onEvent("1C");
    }

    /**
     * Used by the title back icon and by the Back key. When info.clickable is false, closing also
     * calls JDPayCode.exit and logs event 1C02; when it is true, only the dialog closes.
     */
    final void dismissAndExit() {
        SmsCheckDialog.this.dismiss();
        if (!info.clickable) {
            JDPayCode.exit();//清空支付码信息
            JDPayBury.onEvent("1C02");
        }
    }

    /**
     * Dismisses and then cancels; handleCheckResult uses this on both outcomes, after the
     * follow-up UI or the callback has run.
     */
    public void dismissAndCancel() {
        dismiss();
        cancel();
    }

    /**
     * 刷新短信校验页面提示语
     */
    public void refreshMessage() {
        // Does nothing before initView creates smsCheckCode, or when info.url is empty, so the
        // widget keeps its current message.
        if (smsCheckCode != null && info != null) {
            if (!TextUtils.isEmpty(info.url)) {
                smsCheckCode.setMessage(info.url);
            }
        }
    }

    /**
     * 展示收不到验证码的帮助提示
     */
    final void showHintDialog() {
        hintDialog = new HintDialog(activity, activity.getString(R.string.jdpay_paycode_sms_code_fail_tip),
                activity.getString(R.string.jdpay_paycode_sms_code_help));
        hintDialog.show();
        JDPayBury.onEvent("1C04");
    }

    /**
     * 发起校验
     *
     * @param smsCheckCodeStr
     */
    void openSmsCheck(final String smsCheckCodeStr) {
        // A new model is built for each request. The handler keeps the typed code so it can tell a
        // check reply from a resent-SMS reply.
        PaymentCodeModel paymentCodeModel = new PaymentCodeModel(context);
        paymentCodeModel.openCodeCheckSMS(smsCheckCodeStr, info.btnLink, new SmsCheckResultHandler(this, smsCheckCodeStr));
    }

    public void resendSmsCode() {
        PaymentCodeModel paymentCodeModel = new PaymentCodeModel(context);
        paymentCodeModel.repeatSmsCode(info.btnLink, new RepeatSmsCodeHandler(this));
    }

    /**
     * 处理校验结果
     *
     * @param entranceInfo
     */
    void handleCheckResult(PaymentCodeEntranceInfo entranceInfo) {

        // The returned info is stored through JDPayCode.updateInfo before branching, so both
        // outcomes leave the shared state updated.
        JDPayCode.updateInfo(entranceInfo);
        // A NEEDGUIDE next step with a non-empty pay-set list opens the set-password dialog and
        // then closes this one. Anything else, a null entranceInfo included, counts as success: a
        // toast, then onPayResult(null), then close.
        if (entranceInfo!=null&& "NEEDGUIDE".equals(entranceInfo.getNextStep())
                &&!CollectionUtils.isEmpty(entranceInfo.getPaySetInfoList()) ) {
            showSetPasswordDialog(entranceInfo.getPaySetInfoList());
            dismissAndCancel();
        }else {
            ToastUtil2.makeText(context.getString(R.string.jdpay_paycode_open_success)).show();
            if (resultCallback != null) {
                resultCallback.onPayResult(null);
            }
            dismissAndCancel();
        }
    }

    /**
     * Implemented by whoever creates the dialog; the only call in this class passes null.
     */
    public interface PayResultCallback {
        void onPayResult(CPPayResultInfo resultInfo);
    }


    /**
     * The password dialog is built once, with fixed title and tip texts and the first pay-set
     * list; later calls reuse it and ignore the list passed in.
     */
    private void showSetPasswordDialog(List<PaySetInfo> paySetInfos) {
        if (passwordDialog == null) {
            PaymentCodeUiData uiData = new PaymentCodeUiData();
            uiData.tipsText = "";
            uiData.leftBtnText = "设置数字支付密码";
            uiData.rightBtnText = "请设置6位数字密码，用于星云钱包";
            passwordDialog = new CheckPayPwdDialog(activity, paySetInfos, uiData, R.style.transparentDialog, new SetPasswordResultListener(SmsCheckDialog.this));
        }
        // The Back listener is set again on every show; it finishes the activity and dismisses the
        // password dialog.
        passwordDialog.setOnKeyListener(new SetPasswordKeyListener(SmsCheckDialog.this));
        Window window = passwordDialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.menustyle);
        passwordDialog.show();

    }

}
