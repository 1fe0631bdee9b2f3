/*
 * Click handler that passes a tap straight to the hosting activity's onBackPressed, reached
 * through the fragment's activity reference.
 */
package com.selroza.cert.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final CreditCardInfoFragment fragment;

    BackClickListener2(CreditCardInfoFragment creditCardInfoFragment) {
        fragment = creditCardInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
