/*
 * Runs when the stop-use prompt's confirm button is tapped: it cancels the menu dialog and asks
 * the menu's presenter to hide the loading indicator.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class ConfirmStopUseListener implements View.OnClickListener {

    final MenuItemClickListener menu;

    ConfirmStopUseListener(MenuItemClickListener menu) {
        this.menu = menu;
    }


    @Override
    public void onClick(View v) {
        menu.dialog.cancel();
        menu.dialog.presenter.hideLoading();
    }

}
