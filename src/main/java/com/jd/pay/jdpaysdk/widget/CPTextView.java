/*
 * Text view that fades in over one second whenever it is made visible, and keeps its own internal
 * click listener on the view while setOnClickListener only records the caller's listener in
 * userClickListener.
 */
package com.jd.pay.jdpaysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 带动画的文本显示控件
 *
 */
public class CPTextView extends TextView {

    public CPTextView(Context context) {
        super(context);
        installClickListener();
    }

    public CPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installClickListener();
    }

    public CPTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installClickListener();
    }

    View.OnClickListener userClickListener = null;
    private View.OnClickListener internalClickListener = new TextViewDefaultClickListener(this);

    private void installClickListener() {
        // Calls the superclass directly because this class's setOnClickListener override only
        // stores the listener.
        super.setOnClickListener(internalClickListener);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Each call with VISIBLE restarts the fade from fully transparent, even if the view is
            // already shown.
            AlphaAnimation animation = new AlphaAnimation(0, 1.0F);
            animation.setDuration(1000);
            startAnimation(animation);
            super.setVisibility(visibility);
        } else if (View.GONE == visibility) {
            // Hides first, then cancels any running animation, such as an unfinished fade-in.
            super.setVisibility(visibility);
            Animation anim = getAnimation();
            if (anim != null) anim.cancel();
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        userClickListener = l;
    }
}
