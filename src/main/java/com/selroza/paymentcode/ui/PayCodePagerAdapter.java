/*
 * Pager adapter over a list of payment code fragments, which callers fill with addPage and empty
 * with removeAllPages.
 */
package com.selroza.paymentcode.ui;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public class PayCodePagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<PaymentCodeBaseFragment> pages;

    public PayCodePagerAdapter(FragmentManager fm) {
        super(fm);
        pages = new ArrayList<>(2);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so a data set change makes the pager rebuild
        // all pages instead of keeping the old fragments.
        return PagerAdapter.POSITION_NONE;
    }

    public void addPage(PaymentCodeBaseFragment page) {
        this.pages.add(page);
    }

    /**
     * Removes every non-null page in one transaction and calls onDestroy on each one directly. It
     * commits with state loss allowed, so it also works after state has been saved, and then
     * clears the list.
     */
    public void removeAllPages(@NonNull FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (PaymentCodeBaseFragment page : pages) {
            if (null != page) {
                transaction.remove(page);
                page.onDestroy();
            }
        }
        transaction.commitAllowingStateLoss();
        pages.clear();
    }
}
