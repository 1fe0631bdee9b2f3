/*
 * ViewPager listener that reacts only to page selection. It refreshes the code view, then checks
 * the newly current page; if that page has no entrance info, it loads entrance for the page's code
 * type in FORCE_REFRESH mode.
 */
package com.selroza.paymentcode.ui;

import android.support.v4.view.ViewPager;

/**
 * view pager切换监听
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final PaymentCodeActivity activity;

    PageChangeListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.refreshCodeView();

        final PaymentCodeBaseFragment fragment = activity.getCurrentPage();
        // A page whose info is already loaded is not fetched again, so swiping back to it reuses
        // its data.
        if (fragment != null && fragment.getEntranceInfo() == null) {
            activity.loadEntrance(fragment.getCodeType(), PaymentCodeActivity.RefreshMode.FORCE_REFRESH);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
