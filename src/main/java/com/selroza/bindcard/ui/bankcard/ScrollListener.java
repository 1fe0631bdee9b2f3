package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;

class ScrollListener implements JDPayScrollView.OnScrollChangedListener {
    final CardInfoFragment outer;

    ScrollListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollChanged(int scrollY) {

    }
}
