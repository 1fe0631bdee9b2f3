/*
 * When the watched view gains focus, the hosting activity scrolls to the page's next button;
 * losing focus does nothing.
 */
package com.selroza.cert.ui;

import android.view.View;

class ScrollOnFocusListener implements View.OnFocusChangeListener {
    private final CardInputFragment page;

    ScrollOnFocusListener(CardInputFragment page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            page.activity.scrollToView(page.nextButton);
        }
    }
}
