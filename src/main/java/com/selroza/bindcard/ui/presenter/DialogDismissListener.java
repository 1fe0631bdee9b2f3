/*
 * Closes the bind-card screen when the not-received-SMS dialog is dismissed, but only if the model
 * asks for it.
 */
package com.selroza.bindcard.ui.presenter;

import android.content.DialogInterface;

/**
 * 弹窗关闭监听
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BindCardPresenter presenter;

    DialogDismissListener(BindCardPresenter cardPresenter) {
        this.presenter = cardPresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The fragment is removed in one transaction and the back stack is then popped at once;
        // otherwise the screen stays.
        if (presenter.dataModel.needCloseFragment()) {
            presenter.view.getCurrentActivity().getSupportFragmentManager().beginTransaction().remove(presenter.view.getFragment()).commit();
            presenter.view.getCurrentActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
