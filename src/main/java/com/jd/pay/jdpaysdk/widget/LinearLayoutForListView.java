/*
 * Vertical layout that creates one child view per adapter position and attaches a
 * ListItemClickListener to each child once an item listener is set.
 */
package com.jd.pay.jdpaysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 当ListView的item较少时推荐使用该类，否者使用系统的ListView
 */

public class LinearLayoutForListView extends LinearLayout {

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    BaseAdapter adapter; // 适配器

    /**
     * 绑定适配器
     *
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        rebuildChildren();
    }

    /**
     * Nothing here listens to the adapter's change notifications, so this must be called again
     * after the data changes.
     */
    public void rebuildChildren() {
        // Every rebuild discards all children and asks the adapter for fresh views with no
        // convertView or parent, so nothing is recycled; adapter must be non-null here.
        removeAllViews();
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View childView = adapter.getView(i, null, null);
            addView(childView, i);
        }
        attachItemClickListeners();
    }

    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position, BaseAdapter adapter);
    }

    /**
     * 设置监听器
     *
     * @param itemClickListener
     */
    public void setListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Attaching from both setListener and rebuildChildren lets the adapter and the listener be
        // set in either order.
        attachItemClickListeners();
    }

    private void attachItemClickListeners() {
        if (adapter == null)
            return;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (itemClickListener != null) {
                view.setOnClickListener(new ListItemClickListener(this, view, i));
            }
        }
    }
}
