/*
 * Forwards a click to singleClick only when at least interval milliseconds have passed since the
 * last forwarded click. Ignored clicks leave the timestamp alone, so a steady run of fast taps
 * still gets through once per interval.
 */
package com.selroza.paymentcode.widget.event;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：间隔内的再次点击被忽略
 */
public abstract class OnClickEvent implements View.OnClickListener {

    private final long interval;

    /**
     * Kept per listener instance, so views that share one OnClickEvent also share one throttle.
     */
    private long lastClickTime;

    /**
     * @param interval 两次有效点击的最小间隔（毫秒）
     */
    public OnClickEvent(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        // elapsedRealtime does not jump when the wall clock changes. With interval 500, clicks at
        // 1000, 1300 and 1500 ms run, are ignored, and run, because 1300 - 1000 = 300 is under 500
        // and 1500 - 1000 = 500 is not.
        long now = SystemClock.elapsedRealtime();
        // lastClickTime starts at 0, so the first click always passes.
        if (lastClickTime == 0 || now - lastClickTime >= interval) {
            lastClickTime = now;
            singleClick(v);
        }
    }

    /**
     * 一次有效点击
     */
    public abstract void singleClick(View v);
}
