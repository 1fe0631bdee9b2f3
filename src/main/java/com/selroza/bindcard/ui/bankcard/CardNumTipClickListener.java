/*
 * On click, asks the fragment's presenter to retry; while the presenter is still null, the click
 * is ignored.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

class CardNumTipClickListener implements View.OnClickListener {
    final CardInfoFragment outer;

    CardNumTipClickListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.presenter!=null){
            outer.presenter.onRetry();
        }
    }
}
