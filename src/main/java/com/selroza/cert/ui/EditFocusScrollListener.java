/*
 * When the SMS code edit runs this processor, the activity scrolls to the confirm button, not to
 * the edit itself.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class EditFocusScrollListener implements CPEdit.ScrollProcessor {
    final SmsCodeFragment owner;

    EditFocusScrollListener(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void process() {
        owner.activity.scrollToView(owner.confirmButton);
    }
}
