/*
 * Scroll processor for the code input; it asks the activity to scroll so that the submit button
 * comes into view.
 */
package com.selroza.bindcard.ui.presenter;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class ScrollToViewListener implements CPEdit.ScrollProcessor {
    final SmsCheckFragment owner;

    ScrollToViewListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void process() {
        owner.activity.scrollToView(owner.submitButton);
    }
}
