/*
 * Back-arrow click handler for the card input title bar; it hands the tap to the host activity's
 * own back handling.
 */
package com.selroza.bindcard.ui.cardinput;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CardInputFragment fragment;

    BackClickListener(CardInputFragment cardInputFragment) {
        fragment = cardInputFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
