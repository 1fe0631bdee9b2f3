/*
 * Explanation dialog for an input field, built from the tip layout. It has an optional picture,
 * title and message, and one button that only closes it. Both public constructors run the private
 * one and then fill in the texts. Text views left without text are hidden.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

/**
 * 输入项说明：图片（CPEditTip.titleResId）、标题（messageResId）、
 * 说明（buttonResId），下方一个“知道了”按钮
 */
public class EditTipDialog extends Dialog {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;

    public EditTipDialog(Context context, CPEditTip tip) {
        this(context);
        // A resource id of 0 means unset: no picture is shown, and a null text reaches setTexts,
        // which hides that view.
        if (tip.titleResId != 0) {
            iconView.setImageResource(tip.titleResId);
            iconView.setVisibility(View.VISIBLE);
        }
        setTexts(tip.messageResId != 0 ? context.getString(tip.messageResId) : null,
                tip.buttonResId != 0 ? context.getString(tip.buttonResId) : null);
    }

    public EditTipDialog(Context context, String title, String message) {
        this(context);
        setTexts(title, message);
    }

    private EditTipDialog(Context context) {
        super(context, R.style.JDPayCommonDialog);
        setContentView(R.layout.jdpay_common_tip_dialog);
        iconView = (ImageView) findViewById(R.id.img_tip);
        titleView = (TextView) findViewById(R.id.txt_title);
        messageView = (TextView) findViewById(R.id.txt_msg);
        Button okButton = (Button) findViewById(R.id.jdpay_tip_dialog_ok);
        // Null listener, so the button only closes the dialog.
        okButton.setOnClickListener(new DialogButtonListener(this, null));
        // The picture starts hidden, and only the CPEditTip constructor can reveal it.
        iconView.setVisibility(View.GONE);
    }

    private void setTexts(String title, String message) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Message visibility follows its text here, unlike CPDialog, which never hides its
        // message.
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
