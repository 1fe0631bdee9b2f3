/*
 * Tapping the full layout hides the fragment's keyboard, but only when the keyboard exists and is
 * showing; otherwise the tap does nothing.
 */
package com.selroza.bindcard.ui.bankcard;

import android.view.View;

class FullLayoutClickListener implements View.OnClickListener {
    final CardInfoFragment outer;

    FullLayoutClickListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.keyboard!=null&&outer.keyboard.isShown()){
            outer.keyboard.hide();
        }
    }
}
