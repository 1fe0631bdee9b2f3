/*
 * On any click, hides the page's security keyboard, but only when the keyboard exists and is
 * currently shown.
 */
package com.selroza.cert.ui;

import android.view.View;

class ScrollViewClickListener implements View.OnClickListener {
    private final CardInputFragment page;

    ScrollViewClickListener(CardInputFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.keyboard != null && page.keyboard.isShown()) {
            page.keyboard.hide();
        }
    }
}
