/*
 * Click handler that forwards the click to the hosting activity's onBackPressed, so it behaves
 * like the system back key.
 */
package com.selroza.cert.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final CardInputFragment page;

    BackClickListener(CardInputFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.activity.onBackPressed();
    }
}
