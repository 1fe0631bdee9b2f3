/*
 * Cancels the menu dialog held by the MenuItemClickListener that built the stop-use prompt when
 * the prompt's cancel button is tapped.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class CancelStopUseListener implements View.OnClickListener {

    final MenuItemClickListener menu;

    CancelStopUseListener(MenuItemClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dialog.cancel();
    }
}
