/*
 * Handles the second button of the control message dialog. It opens the link in the in-app browser
 * activity when the link is a URL, and otherwise just closes the message.
 */
package com.selroza.paymentcode.ui;

import android.content.Intent;
import android.view.View;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.widget.dialog.MessageDialog;
import com.selroza.paymentcode.browser.BrowserActivity;

class BrowserLinkListener implements View.OnClickListener {

    final CheckPwdDialog owner;
    final MessageDialog dialog;

    BrowserLinkListener(CheckPwdDialog owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CPActivity activity = owner.host.getHostActivity();
        // showControlDialog fills linkIsUrl and linkUrl before it attaches this listener. Without
        // a host activity the click falls back to dismissing the message.
        if (owner.linkIsUrl && activity != null) {
            final Intent intent = new Intent();
            intent.putExtra("url", owner.linkUrl);
            intent.setClass(activity, BrowserActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            dialog.dismiss();
        }
    }
}
