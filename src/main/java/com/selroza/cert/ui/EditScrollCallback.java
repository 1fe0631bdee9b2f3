/*
 * Scroll hook for a CPEdit field: when the edit asks for processing, the hosting activity scrolls
 * to the anchor view given at construction.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class EditScrollCallback implements CPEdit.ScrollProcessor {
    private final CardInputFragment page;
    private final View anchorView;

    EditScrollCallback(CardInputFragment page, View anchorView) {
        this.page = page;
        this.anchorView = anchorView;
    }

    @Override
    public void process() {
        page.activity.scrollToView(anchorView);
    }
}
