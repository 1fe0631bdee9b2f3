/*
 * Confirmation dialog whose layout is built in its constructor, with the title and both buttons
 * hidden until a setter supplies them. Setters return this so calls can be chained. Each button's
 * several names all go through setButton, which shows the button and wraps its listener so the
 * dialog closes before the listener runs. An arbitrary object can be attached and read back by the
 * caller.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;

/**
 * 确认对话框：可选标题、消息，左边取消、右边确定两个按钮；
 * 只设置了一个按钮时只显示那一个
 */
public class CPDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button okButton;
    private final Button cancelButton;
    /**
     * 使用者附带的数据，例如引起弹框的错误信息
     */
    private Object errorInfo = null;

    public CPDialog(Context context) {
        super(context, R.style.JDPayCommonDialog);
        // The content view is set here, not in onCreate, so the lookups below and every setter
        // work before show.
        setContentView(R.layout.jdpay_common_dialog);
        titleView = (TextView) findViewById(R.id.txt_title);
        messageView = (TextView) findViewById(R.id.txt_msg);
        okButton = (Button) findViewById(R.id.jdpay_cpdialog_btn_ok);
        cancelButton = (Button) findViewById(R.id.jdpay_cpdialog_btn_cancel);
        // The message view keeps the layout's own visibility; only the title and buttons start
        // hidden.
        titleView.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public CPDialog setTitleText(String title) {
        titleView.setText(title);
        // A null or empty title hides the title view again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CPDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public CPDialog setMessageText(String message) {
        return setMessage(message);
    }

    /**
     * Returns the view's current text, which is whatever was last set, or the layout's text if
     * nothing was.
     */
    public CharSequence getMessage() {
        return messageView.getText();
    }

    /**
     * 右边的确定按钮，点击后关闭对话框再执行listener（可为空）
     */
    public CPDialog setOkButton(CharSequence text, View.OnClickListener listener) {
        setButton(okButton, text, listener);
        return this;
    }

    public CPDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        return setOkButton(text, listener);
    }

    public CPDialog setRightButton(CharSequence text, View.OnClickListener listener) {
        return setOkButton(text, listener);
    }

    /**
     * 左边的取消按钮，点击后关闭对话框再执行listener（可为空）
     */
    public CPDialog setCancelButton(CharSequence text, View.OnClickListener listener) {
        setButton(cancelButton, text, listener);
        return this;
    }

    public CPDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    public CPDialog setLeftButton(CharSequence text, View.OnClickListener listener) {
        return setCancelButton(text, listener);
    }

    /**
     * text为空时保留按钮原有文字（布局中的取消/确定）
     */
    private void setButton(Button button, CharSequence text, View.OnClickListener listener) {
        // Null text keeps the layout's label, while an empty string replaces it with nothing.
        if (text != null) {
            button.setText(text);
        }
        button.setVisibility(View.VISIBLE);
        // Calling a button setter twice replaces the earlier listener.
        button.setOnClickListener(new DialogButtonListener(this, listener));
    }

    /**
     * 确定按钮的文字颜色，color为颜色资源id
     */
    public CPDialog setTextColor(int color) {
        // color is a color resource id that is resolved here, and only the ok button's text
        // changes.
        okButton.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public CPDialog setButtonColor(int color) {
        return setTextColor(color);
    }

    public CPDialog setColor(int color) {
        return setTextColor(color);
    }

    public void setErrorInfo(Object errorInfo) {
        this.errorInfo = errorInfo;
    }

    public Object getErrorInfo() {
        return errorInfo;
    }
}
