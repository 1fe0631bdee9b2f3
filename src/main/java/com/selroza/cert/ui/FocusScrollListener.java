/*
 * When an edit field runs this processor, the activity scrolls to the view given at construction,
 * so each input can choose its own scroll target.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class FocusScrollListener implements CPEdit.ScrollProcessor {
    final CardInfoFragment owner;
    final View view;

    FocusScrollListener(CardInfoFragment owner,View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void process() {
        owner.activity.scrollToView(view);
    }
}
