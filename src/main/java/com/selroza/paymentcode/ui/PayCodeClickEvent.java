/*
 * Click handler built on OnClickEvent with a caller-given interval. Both singleClick and onClick
 * load the fragment's card list and record tracking event 5A05.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.widget.event.OnClickEvent;
import com.branorio.common.bury.autobury.JDPayBury;

class PayCodeClickEvent extends OnClickEvent {
    final PaymentCodeBaseFragment fragment;

    PayCodeClickEvent(PaymentCodeBaseFragment fragment, long interval) {
        super(interval);
        this.fragment = fragment;
    }

    @Override
    public void singleClick(View v) {
        fragment.loadCardList();
        JDPayBury.onEvent("5A05");
    }

    @Override
    public void onClick(View v) {
        fragment.loadCardList();
        JDPayBury.onEvent("5A05");
    }
}
