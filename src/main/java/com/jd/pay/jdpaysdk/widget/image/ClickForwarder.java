/*
 * Passes each click on a CPImageView to the listener held in its userClickListener field, and does
 * nothing while that field is null.
 */
package com.jd.pay.jdpaysdk.widget.image;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
    final CPImageView imageView;

    ClickForwarder(CPImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (imageView.userClickListener != null) {
            imageView.userClickListener.onClick(v);
        }
    }
}
