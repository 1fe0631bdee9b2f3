/*
 * Adds nothing to CPDialog except passing the context through.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.content.Context;

/**
 * 即CPDialog
 */
public class ConfirmDialog extends CPDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
