/*
 * Text watcher that pushes the current inputs to the presenter through
 * CardInputFragment.syncInputsToPresenter once each edit completes. The two earlier callbacks do
 * nothing, so a single edit triggers one sync.
 */
package com.selroza.bindcard.ui.cardinput;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 弱验证（certlevel为2）时监听姓名输入，把当前卡号与姓名同步给presenter
 */
class CardNumWatcher implements TextWatcher {

    final CardInputFragment fragment;

    CardNumWatcher(CardInputFragment cardInputFragment) {
        fragment = cardInputFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Running after the edit means the fragment reads the final text rather than the value
        // before the change.
        fragment.syncInputsToPresenter();
    }
}
