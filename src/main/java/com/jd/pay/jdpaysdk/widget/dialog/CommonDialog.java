/*
 * Same as CPDialog; it only passes the context to its constructor.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.content.Context;

/**
 * 即CPDialog
 */
public class CommonDialog extends CPDialog {

    public CommonDialog(Context context) {
        super(context);
    }
}
