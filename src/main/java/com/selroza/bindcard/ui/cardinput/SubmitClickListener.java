/*
 * Next-button handler that copies the card number and name into the presenter and then submits
 * them. It logs an analytics event even when no presenter is attached.
 */
package com.selroza.bindcard.ui.cardinput;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class SubmitClickListener implements android.view.View.OnClickListener {

    final CardInputFragment fragment;

    SubmitClickListener(CardInputFragment cardInputFragment) {
        fragment = cardInputFragment;
    }

    @Override
    public void onClick(View v) {
        // Syncing runs before submit, so the presenter's stored values match the values being
        // submitted.
        fragment.syncInputsToPresenter();
        if (fragment.presenter != null) {
            fragment.presenter.submit(fragment.cardInput.getCardNumber(), fragment.nameInput.getText());
        }
        JDPayBury.onEvent("4C03");
    }
}
