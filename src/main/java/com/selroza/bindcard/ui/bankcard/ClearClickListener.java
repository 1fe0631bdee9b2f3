package com.selroza.bindcard.ui.bankcard;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final CardInfoFragment outer;

    ClearClickListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.keyboard!=null&&outer.keyboard.isShown()){
            outer.keyboard.hide();
        }
    }
}
