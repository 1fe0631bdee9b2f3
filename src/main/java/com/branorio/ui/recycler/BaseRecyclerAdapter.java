/*
 * Keeps its own list of items and hands binding to the holder, which receives the whole list plus
 * the position rather than a single item.
 */
package com.branorio.ui.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：持有数据，把每一项交给ViewHolder绑定
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<T>();

    /**
     * 替换全部数据并刷新
     */
    public void setData(List<T> data) {
        // Copies the given items instead of keeping the caller's list, so later changes to that
        // list show only after another setData; null just empties the adapter.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * @return 越界时为null
     */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindHolder(VH holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindHolder(holder, position);
    }
}
