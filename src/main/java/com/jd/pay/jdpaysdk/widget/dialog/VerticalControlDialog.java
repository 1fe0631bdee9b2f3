/*
 * Adds nothing to MultiButtonDialog beyond passing the context to its constructor.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.content.Context;

/**
 * 即MultiButtonDialog
 */
public class VerticalControlDialog extends MultiButtonDialog {

    public VerticalControlDialog(Context context) {
        super(context);
    }
}
