package com.selroza.paymentcode.ui;

class ProgressListener2 implements PageScrollListener.PageScrollCallback {

    private final PaymentCodeActivity activity;

    ProgressListener2(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * The value is a color, not a position, and is passed straight to setHeaderColor.
     */
    @Override
    public void onPageScrolledPosition(int color) {
        activity.setHeaderColor(color);
    }
}
