package com.selroza.bindcard.ui.bankcard;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final CardInfoFragment outer;

    NextStepClickListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.presenter!=null){
            outer.presenter.onRetry();
        }
    }
}
