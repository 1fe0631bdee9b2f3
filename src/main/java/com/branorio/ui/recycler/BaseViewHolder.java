/*
 * Inflates its own item view from a layout id, so subclasses pass a context and layout rather than
 * a view; bind receives the full list and the position.
 */
package com.branorio.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 列表项：由布局生成itemView，按位置绑定数据
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(Context context, int layoutId) {
        super(inflate(context, layoutId));
    }

    private static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public abstract void bind(List<T> items, int position);
}
