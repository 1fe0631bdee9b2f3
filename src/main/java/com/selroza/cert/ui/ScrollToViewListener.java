/*
 * Scroll processor that, when an edit field triggers it, asks the fragment's activity to scroll to
 * the target view fixed at construction.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

/**
 * 输入框滚动处理，滚动到指定view
 */
class ScrollToViewListener implements CPEdit.ScrollProcessor {
    final CreditCardInfoFragment fragment;
    final View view;

    ScrollToViewListener(CreditCardInfoFragment creditCardInfoFragment, View view) {
        fragment = creditCardInfoFragment;
        this.view = view;
    }

    @Override
    public void process() {
        fragment.activity.scrollToView(view);
    }
}
