/*
 * Scroll hook for a CPEdit: process scrolls the fragment's scroll view so the view given at
 * construction comes into sight.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class InputScrollProcessor implements CPEdit.ScrollProcessor {
    final View view;
    final CardInfoFragment owner;

    InputScrollProcessor(CardInfoFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void process() {
        // owner.scrollView must be non-null whenever an edit invokes this hook.
        owner.scrollView.scrollToView(view);
    }
}
