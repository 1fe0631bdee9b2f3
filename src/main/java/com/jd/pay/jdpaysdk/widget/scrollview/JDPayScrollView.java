/*
 * ScrollView that passes each vertical scroll offset to one optional listener. It can also
 * smooth-scroll down until a given descendant's bottom edge reaches the bottom of the viewport.
 * scrollToView only scrolls down. It does nothing when the bottom is already visible or the view
 * sits above the current position.
 */
package com.jd.pay.jdpaysdk.widget.scrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置、把子控件滚到可见处的ScrollView
 */
public class JDPayScrollView extends ScrollView {

    /**
     * 纵向滚动位置变化
     */
    public interface OnScrollListener {
        void onScrollChanged(int scrollY);
    }

    public interface OnScrollChangedListener extends OnScrollListener {
    }

    private OnScrollListener scrollListener = null;

    public JDPayScrollView(Context context) {
        super(context);
    }

    public JDPayScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDPayScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new top offset t is passed on; the horizontal and old values are dropped.
            scrollListener.onScrollChanged(t);
        }
    }

    /**
     * 滚动到子控件的底边可见为止
     */
    public void scrollToView(View view) {
        if (view == null) {
            return;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        // Converts the view's bounds into this scroll view's content coordinates, so nested
        // descendants work and not only direct children.
        offsetDescendantRectToMyCoords(view, rect);
        // Example: a view bottom at 1500 in a 600-pixel-tall scroll view gives 900, the offset at
        // which that bottom meets the lower edge. From scrollY 400 it scrolls to 900; at scrollY
        // 1000 it stays put.
        int bottom = rect.bottom - getHeight();
        if (bottom > getScrollY()) {
            smoothScrollTo(0, bottom);
        }
    }
}
