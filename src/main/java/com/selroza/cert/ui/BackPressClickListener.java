/*
 * Passes a click on to the card-info activity's back handling, which decides where the user ends
 * up.
 */
package com.selroza.cert.ui;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final CardInfoFragment owner;

    BackPressClickListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
