/*
 * Generic BaseAdapter keeping rows in a public list, with null-tolerant count and item lookup;
 * getView returns null at this level, so rows must come from an override.
 */
package com.jd.pay.jdpaysdk.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.pay.jdpaysdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<T> extends BaseAdapter {

    public List<T> items = new ArrayList<T>();

    public Context context;

    public ListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public T getItem(final int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void setItems(final List<T> newItems) {
        // Refills the existing list instance with the new elements, so later changes to the
        // caller's list are not seen; null or empty input leaves it empty, and observers are
        // notified either way.
        if (items == null) {
            items = new ArrayList<T>();
        } else {
            items.clear();
        }

        if (CollectionUtils.isNotEmpty(newItems)) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return items == null || items.size() <= 0;
    }

    public String getString(int resourceId) {
        return context.getResources().getString(resourceId);
    }

    public int getColor(int resourceId) {
        return context.getResources().getColor(resourceId);
    }

    public <T extends View> T findView(View rootView, int key) {
        // The row's tag must be unused or already this SparseArray, or the cast fails. Example:
        // the first lookup of an id calls findViewById and stores the result, and later lookups of
        // that id return the stored view.
        SparseArray<View> views = (SparseArray<View>) rootView.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            rootView.setTag(views);
        }

        View targetView = views.get(key);
        if (targetView == null) {
            targetView = rootView.findViewById(key);
            views.put(key, targetView);
        }

        return (T) targetView;
    }

}
