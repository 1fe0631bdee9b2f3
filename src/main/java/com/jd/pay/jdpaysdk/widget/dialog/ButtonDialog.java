/*
 * Adds nothing to CPDialog; it only passes the context to its constructor.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.content.Context;

/**
 * 即CPDialog
 */
public class ButtonDialog extends CPDialog {

    public ButtonDialog(Context context) {
        super(context);
    }
}
