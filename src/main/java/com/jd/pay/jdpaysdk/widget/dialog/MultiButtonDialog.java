/*
 * Dialog with a title, a message and three stacked buttons, where everything except the message
 * stays hidden until set. Each button setter shows its button and wraps the listener so the dialog
 * closes before the listener runs. Setters return this so calls can be chained.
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
 * 竖排三个按钮的对话框：标题、消息，上中下按钮只显示设置过的
 */
public class MultiButtonDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button topButton;
    private final Button middleButton;
    private final Button bottomButton;

    public MultiButtonDialog(Context context) {
        super(context, R.style.JDPayCommonDialog);
        setContentView(R.layout.jdpay_common_cp_more_btn_dialog);
        titleView = (TextView) findViewById(R.id.txt_title);
        messageView = (TextView) findViewById(R.id.txt_msg);
        topButton = (Button) findViewById(R.id.btn_1);
        middleButton = (Button) findViewById(R.id.btn_2);
        bottomButton = (Button) findViewById(R.id.btn_3);
        // The message view keeps the layout's visibility, while the title and buttons start
        // hidden.
        titleView.setVisibility(View.GONE);
        topButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.GONE);
        bottomButton.setVisibility(View.GONE);
    }

    public MultiButtonDialog setTitleText(String title) {
        titleView.setText(title);
        // A null or empty title hides the title view again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MultiButtonDialog setMessageText(String message) {
        // The message view is not hidden when its text is empty, unlike the title.
        messageView.setText(message);
        return this;
    }

    public MultiButtonDialog setTopButton(String text, View.OnClickListener listener) {
        return setButton(topButton, text, listener);
    }

    public MultiButtonDialog setMiddleButton(String text, View.OnClickListener listener) {
        return setButton(middleButton, text, listener);
    }

    public MultiButtonDialog setBottomButton(String text, View.OnClickListener listener) {
        return setButton(bottomButton, text, listener);
    }

    private MultiButtonDialog setButton(Button button, String text, View.OnClickListener listener) {
        // Unlike CPDialog, text is always applied, so null clears the label instead of keeping the
        // layout's default.
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A second call for the same button replaces the earlier listener.
        button.setOnClickListener(new DialogButtonListener(this, listener));
        return this;
    }
}
