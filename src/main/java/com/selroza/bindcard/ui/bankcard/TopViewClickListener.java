/*
 * Tapping the top view hides the fragment's keyboard when it exists and is showing; in every other
 * case the tap is ignored.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

class TopViewClickListener implements View.OnClickListener {
    final CardInfoFragment outer;

    TopViewClickListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.keyboard!=null&&outer.keyboard.isShown()){
            outer.keyboard.hide();
        }
    }
}
