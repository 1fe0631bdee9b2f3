/*
 * Click listener that dismisses its PayChannelDialog only when the clicked view is that dialog's
 * back button, and ignores every other view.
 */
package com.branorio.entrance.channel;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PayChannelDialog dialog;

    BackClickListener(PayChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == dialog.backButton) {
            dialog.dismiss();
        }
    }
}
