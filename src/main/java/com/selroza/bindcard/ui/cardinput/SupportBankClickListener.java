/*
 * Opens the supported-banks web page in BrowserActivity, passing the URL as the "url" extra. First
 * it tells the presenter that input is done and saves the current inputs through
 * prepareForBrowser. The link is disabled and browserOpening is set while startActivity runs, and
 * both are restored right after.
 */
package com.selroza.bindcard.ui.cardinput;

import android.content.Intent;
import android.view.View;

import com.selroza.bindcard.entity.H5Url;
import com.selroza.paymentcode.browser.BrowserActivity;
import com.branorio.common.bury.autobury.JDPayBury;

class SupportBankClickListener implements View.OnClickListener {

    final CardInputFragment fragment;
    final H5Url h5Url;

    SupportBankClickListener(CardInputFragment cardInputFragment, H5Url h5Url) {
        fragment = cardInputFragment;
        this.h5Url = h5Url;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.onInputDone();
        }
        if (!fragment.browserOpening) {
            fragment.supportBankLink.isEnabled();
            fragment.supportBankLink.setEnabled(false);
            fragment.browserOpening = true;
            fragment.prepareForBrowser();
            Intent intent = new Intent();
            // Requires a non-null H5Url; BindCardData.isValid rejects data that has none.
            intent.putExtra("url", h5Url.supportBankUrl);
            intent.setClass(fragment.activity, BrowserActivity.class);
            fragment.activity.startActivity(intent);
            fragment.browserOpening = false;
            fragment.supportBankLink.setEnabled(true);
        }
        // Logged on every click, including clicks skipped by the browserOpening guard.
        JDPayBury.onEvent("4C04");
    }
}
