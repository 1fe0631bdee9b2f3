/*
 * Click listener whose onClick does nothing; it never reads the owner it holds.
 */
package com.selroza.cert.ui;

import android.view.View;

/**
 * 空监听
 */
class EmptyClickListener implements View.OnClickListener {
    final CardInfoFragment owner;

    EmptyClickListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
