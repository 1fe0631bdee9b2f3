/*
 * Handles messages for one CPImageView on the looper of the thread that created the handler. Code
 * 0 resets the view's closeAnimation and clears its animation when a close animation is set; other
 * codes and null messages do nothing.
 */
package com.jd.pay.jdpaysdk.widget.image;

import android.os.Handler;
import android.os.Message;

class AnimationResetHandler extends Handler {
    final CPImageView imageView;

    AnimationResetHandler(CPImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 0:
                    if (imageView.closeAnimation != null) {
                        imageView.closeAnimation.reset();
                        imageView.clearAnimation();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
