/*
 * Same as EditTipDialog; both constructors pass straight through, taking either a CPEditTip or a
 * title and message.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.content.Context;

import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

/**
 * 即EditTipDialog
 */
public class TipDialog extends EditTipDialog {

    public TipDialog(Context context, CPEditTip tip) {
        super(context, tip);
    }

    public TipDialog(Context context, String title, String message) {
        super(context, title, message);
    }
}
