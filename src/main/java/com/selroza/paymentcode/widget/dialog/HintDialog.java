/*
 * Everything is configured in the constructor, so callers only create and show it; the OK button
 * is given a null listener.
 */
package com.selroza.paymentcode.widget.dialog;

import android.content.Context;

import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;

/**
 * 提示对话框：标题为提示语，正文为帮助说明，一个"知道了"按钮关闭
 */
public class HintDialog extends CPDialog {

    public HintDialog(Context context, String message, String helpText) {
        super(context);
        setTitleText(message);
        setMessage(helpText);
        setOkButton("知道了", null);
    }
}
