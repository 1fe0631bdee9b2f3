/*
 * Full-screen variant of CheckPayPwdDialog that asks for a new six-digit pay password twice. Typed
 * input goes through PwdInputListener3, which keeps the first entry, compares the second and then
 * calls either confirmPassword or the mismatch notice. The keyboard's finish key and the next
 * button call confirmPassword directly. The dialog listeners reset the two-step state through the
 * shared fields pwdInput, firstPwd, isSettingFirst and tipView, and the back arrow asks whether to
 * give up.
 */
package com.selroza.paymentcode.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;
import com.jd.pay.jdpaysdk.widget.input.CPMobilePwdInput;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.paymentcode.entity.PaySetInfo;

import java.util.List;

public class CheckPayPwdFragment extends CheckPayPwdDialog {
    public CheckPayPwdFragment(Context context, List<PaySetInfo> paySetInfos, PaymentCodeUiData payInfo, int isCustomerCode,
                               PayResultCallback callback) {
        super(context, paySetInfos, payInfo, isCustomerCode, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_paycode_checkpaypwd_full_fragment;
    }

    @Override
    protected void initViews() {
        titleBar = (CPTitleBar) findViewById(R.id.bar_title);
        titleBar.getLeftImageView().setVisibility(View.VISIBLE);
        titleBar.getLeftImageView().setImageUrl("", R.drawable.jdpay_icon_back);
        // Color 0 is fully transparent, so the layout behind shows through the title bar.
        titleBar.getTitleLayout().setBackgroundColor(0);
        try {
            // A non-empty leftBtnText replaces the default title. Any exception while setting up
            // the title bar is swallowed, so the remaining views are still initialized.
            if(!TextUtils.isEmpty(payInfo.leftBtnText)) {
                titleBar.getTitleTextView().setText(payInfo.leftBtnText);
            } else {
                titleBar.getTitleTextView().setText(context.getString(R.string.counter_mobile_paypwd_check));
            }
            titleBar.getLeftImageView().setOnClickListener(new TitleBackClickListener(this));
        }catch(Exception e){

        }
        tipView = (TextView) findViewById(R.id.txt_tip);
        if(TextUtils.isEmpty(payInfo.rightBtnText)){
            tipView.setVisibility(View.GONE);
        }else{
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(payInfo.rightBtnText);
        }
        nextButton = (CPButton) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(confirmListener);
        forgetView = (TextView) findViewById(R.id.forget);
        forgetView.setOnClickListener(forgetPwdListener);
        // The forgot-password link has a listener but is hidden in this layout.
        forgetView.setVisibility(View.GONE);
        pwdInput = (CPMobilePwdInput) findViewById(R.id.input_mobile_paypwd);
        pwdInput.setVisibility(View.VISIBLE);
        pwdInput.setPassword(true);
        pwdInput.setCursorVisible(false);
        pwdInput.setTextInputListener(new PwdInputListener3(this));
        // With exactly one verifier attached, the next button is shown and set to click itself
        // automatically.
        if(nextButton.getVerifiersSize() == 1) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setAutoPerformClick(true);
        }

        CPSecurityKeyBoard board = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
        // 设置键盘与Dialog相绑定
        board.bindDialog(this);
        board.bindEdit(pwdInput, KeyboardHelper.KeyboardEditCallback.DEFAULT);
        // Finishing on the secure keyboard clicks the next button, which submits through
        // confirmPassword.
        board.setOnKeyBordFinishLisener(new KeyboardFinishListener5(this));

        pwdInput.requestFocus();
        nextButton.observer(pwdInput);
    }

    private View.OnClickListener forgetPwdListener = new ForgetPwdClickListener2(this);

    private View.OnClickListener confirmListener = new NextClickListener2(this);

    @Override
    public void close() {
        this.dismiss();
        this.cancel();
    }
    
    /**
     * Submits the entered text as the new password with the bizTokenKeyValue of the first pay
     * setting entry. It does nothing when context is null or CollectionUtils reports paySetInfos
     * empty.
     */
    final void confirmPassword() {
        final String pwdInputted = String.valueOf(pwdInput.getText());
        if (null == context || CollectionUtils.isEmpty(paySetInfos)) {
            return;
        }
        String oldBizTokenKeyValue = paySetInfos.get(0).bizTokenKeyValue;
        requestSetPwd(true, pwdInputted, oldBizTokenKeyValue);

    }

    /**
     * Despite its name, this shows the entries-do-not-match notice; its OK button returns the
     * screen to the first entry step.
     */
    final void submitPassword() {
        // 两次密码不一致提示
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(activity.getString(R.string.payment_code_not_same_input));
        dialog.setPositiveButton("确定", new ConfirmDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Opened from the back arrow. Reset starts the entry over, while discard reports a null result
     * to the callback and closes the screen.
     */
    final void showMismatchDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("是否放弃设置6位数字密码");
        dialog.setPositiveButton("重新设置", new ResetDialogListener(this, dialog));
        dialog.setNegativeButton("放弃", new DiscardDialogListener(this, dialog));
        dialog.show();
    }
}
