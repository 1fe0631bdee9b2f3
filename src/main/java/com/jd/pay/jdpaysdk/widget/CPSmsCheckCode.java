/*
 * SMS verification-code row: an input field, a send button whose clicks go to
 * SmsSendClickListener, and a tip line. startCountDown disables the button and runs a timer built
 * once at construction; cancelCountDown stops it and restores the default label and the enabled
 * state. setOnClickListener is overridden to store the listener in outerClickListener instead of
 * registering it on this layout.
 */
package com.jd.pay.jdpaysdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPCheckCodeEdit;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;

/**
 * 短信验证码输入框
 */

public class CPSmsCheckCode extends LinearLayout {

    /**
     * Only read when initView builds the timer, so a different value afterwards would not change a
     * timer already made.
     */
    private long countDownMillis = 61000;// 记录当前读秒时间,单位毫秒
    private String sendTipText;
    private TextView tipView = null;
    private ViewGroup editLayout = null;
    private CPCheckCodeEdit checkCodeEdit = null;
    private View spaceLine = null;
    CPButton sendButton = null;
    private CountDownTimer countDownTimer = null;
    View.OnClickListener outerClickListener = null;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView sets it on the button.
     */
    private View.OnClickListener sendClickListener = new SmsSendClickListener(this);

    public CPSmsCheckCode(Context context) {
        super(context);
        initView(context, null);
    }


    public CPSmsCheckCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化view
     *
     * @param context
     */
    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout inside this view, so rootView is this
        // view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.jdpay_common_cp_sms_checkcode, this);
        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.jdpay_paycode_cp_input);
        // A height of 0 means the attribute was absent and the layout's own height is kept; attrs
        // may be null, giving the defaults.
        int height = typedAttrs.getDimensionPixelSize(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_height, 0);
        boolean keepLeft = typedAttrs.getBoolean(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_keepLeft, false);
        typedAttrs.recycle();
        editLayout = (ViewGroup) rootView.findViewById(R.id.jdpay_sms_edit_layout);
        spaceLine = rootView.findViewById(R.id.space_line);
        // The cast needs editLayout's parent to be a LinearLayout in the inflated layout; another
        // parent type would throw ClassCastException here.
        if (height != 0) {
            ((LinearLayout.LayoutParams) editLayout.getLayoutParams()).height = height;
        }
        tipView = (TextView) rootView.findViewById(R.id.sms_tip);
        checkCodeEdit = (CPCheckCodeEdit) rootView.findViewById(R.id.edit_sms_checkcode);
        if (keepLeft) {
            checkCodeEdit.setKeepleft(true);
        }
        checkCodeEdit.setRightIconLoader(new SmsRightIconLoader(this));
        sendButton = (CPButton) rootView.findViewById(R.id.btn_sms_send);
        // During construction sendTipText has not been set yet, so the default string resource is
        // used; setSendTipText changes the label later.
        if (TextUtils.isEmpty(sendTipText)) {
            sendButton.setText(getContext().getString(R.string.common_sms_send));
        } else {
            sendButton.setText(sendTipText);
        }
        sendButton.setOnClickListener(sendClickListener);
        // Runs 61000 ms in 1000 ms steps.
        countDownTimer = new SmsCountDownTimer(this, countDownMillis, 1000);// 倒数60秒，间隔1秒
    }

    public CPEdit getEdit() {
        return checkCodeEdit.getEdit();
    }

    public void setHintStyle() {
        if (checkCodeEdit != null) {
            // Moves the current label text into the hint and clears the label.
            checkCodeEdit.setHint(checkCodeEdit.getKeyText());
            checkCodeEdit.setKeyText("");
        }
        if (tipView != null) {
            tipView.setGravity(Gravity.CENTER);
        }
    }

    public void setSendSmSBtnTxt(String txt) {
        sendButton.setText(txt);
    }

    public void setKeyText(String keyText) {
        checkCodeEdit.setKeyText(keyText);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        outerClickListener = l;
    }

    public void startCountDown() {
        sendButton.setEnabled(false);
        countDownTimer.start();
    }

    public void cancelCountDown() {
        countDownTimer.cancel();
        // Restores the default string resource, not any text given to setSendTipText.
        sendButton.setText(getContext().getString(R.string.common_sms_send));
        sendButton.setEnabled(true);
    }

    public void setMessage(String msg) {
        tipView.setText(msg);
        // The text is always applied, but visibility only changes for non-empty text: an empty
        // message does not hide a tip already shown.
        if (!TextUtils.isEmpty(msg)) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public String getCheckCode() {
        return checkCodeEdit != null ? checkCodeEdit.getText() : null;
    }

    public void setCheckCode(String checkCode) {
        if (checkCodeEdit != null)
            checkCodeEdit.setText(checkCode);
    }

    public CPXInput getCheckCodeInput() {
        return checkCodeEdit;
    }

    public void setSendTipText(String text) {
        // Stored as well as applied, though the stored value is only read during initView.
        sendTipText = text;
        if (sendButton != null) {
            sendButton.setText(text);
        }
    }

    public void setSendTipTextColor(int color) {
        if (sendButton != null) {
            sendButton.setTextColor(color);
        }
    }

    public void setSendTipTextSize(float size) {
        if (sendButton != null) {
            sendButton.setTextSize(size);
        }
    }

    public void setSendButtonBack(int redId) {
        if (sendButton != null) {
            sendButton.setBackgroundResource(redId);
        }
    }

    public void setSpaceLineVisible(boolean visible) {
        if (sendButton != null) {
            if (visible) {
                spaceLine.setVisibility(View.VISIBLE);
            } else {
                spaceLine.setVisibility(View.GONE);
            }
        }
    }

    public void setEditBackgroundDark() {
        if (editLayout != null) {
            // The same message background color goes to both the surrounding layout and the inner
            // edit.
            editLayout.setBackgroundColor(getContext().getResources().getColor(R.color.pay_bg_message));
        }
        if (checkCodeEdit != null) {
            checkCodeEdit.getEdit().setBackgroundColor(getContext().getResources().getColor(R.color.pay_bg_message));
        }
    }
}
