/*
 * Adds nothing to CPDialog beyond passing the context.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.content.Context;

/**
 * 即CPDialog
 */
public class MessageDialog extends CPDialog {

    public MessageDialog(Context context) {
        super(context);
    }
}
