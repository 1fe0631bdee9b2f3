/*
 * Adds no behavior; both constructors pass straight to SmallCircleView, so it spins and ticks
 * exactly as that view does.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 即SmallCircleView
 */
public class CircleView extends SmallCircleView {

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
