/*
 * Text watcher for the cardholder name on the certification page. Once an edit finishes, it clears
 * the page's verifyPending flag and discards any stored verifyResult, so an earlier result is not
 * reused for the changed name.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 持卡人姓名监听（验证强度为2时）：姓名改动后，之前的认证结果作废，需重新提交认证
 */
class BindCardDataModel implements TextWatcher {
    private final CardInputFragment page;

    BindCardDataModel(CardInputFragment page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        page.verifyPending = false;
        // uiData may still be null, in which case only the flag is reset.
        if (page.uiData != null) {
            page.uiData.verifyResult = null;
        }
    }
}
