/*
 * Same as CPDialog; it only passes the context through.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.content.Context;

/**
 * 即CPDialog
 */
public class HorizontalControlDialog extends CPDialog {

    public HorizontalControlDialog(Context context) {
        super(context);
    }
}
