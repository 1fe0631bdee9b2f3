/*
 * Listens for scroll changes from the password dialog's scroll view and holds the dialog that
 * registered it.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollListener3 implements JDPayScrollView.OnScrollListener {

    final CheckPayPwdDialog dialog;

    ScrollListener3(CheckPayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollChanged(int scrollY) {
    }
}
