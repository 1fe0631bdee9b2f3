/*
 * Click handler that makes the given CheckPayPwdFragment call showMismatchDialog on every click,
 * ignoring which view was clicked.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    final CheckPayPwdFragment fragment;

    TitleBackClickListener(CheckPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMismatchDialog();
    }
}
