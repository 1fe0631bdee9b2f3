/*
 * Recycler adapter for the payment method list. Each item's channelId picks the row type:
 * "JDP_ADD_NEWCARD" gets AddCardChannelHolder and all others get NormalChannelHolder. Every row
 * shares one click listener, and bindHolder stores the item as the row's tag so that listener can
 * hand it to the presenter.
 */
package com.branorio.entrance.channel;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.selroza.paymentcode.entity.PayChannel;
import com.branorio.ui.recycler.BaseRecyclerAdapter;

/**
 * 支付方式列表 Adapter
 */

public class ChannelAdapter extends BaseRecyclerAdapter<PayChannel, ChannelViewHolder> {

    protected final int viewTypeAddCard = 1;
    protected final int viewTypeNormal = 2;
    protected ChannelPresenter presenter;

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ChannelAdapter(@NonNull ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    public ChannelViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        ChannelViewHolder holder;
        // Any type other than viewTypeAddCard, including the base type returned for null items,
        // gets a normal row.
        if (viewType == viewTypeAddCard) {
            holder = new AddCardChannelHolder(parent.getContext(), presenter);
            holder.itemView.setOnClickListener(itemClickListener);
        } else {
            holder = new NormalChannelHolder(parent.getContext(), presenter);
            holder.itemView.setOnClickListener(itemClickListener);
        }
        return holder;
    }

    @Override
    public void bindHolder(@NonNull ChannelViewHolder holder, int position) {
        // The tag is rewritten on every bind because rows are recycled, so a click always reports
        // the item currently shown.
        super.bindHolder(holder, position);
        // 设置 tag，并提供给 itemClickListener
        holder.itemView.setTag(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        PayChannel channel = getItem(position);
        // Matching uses channelId only; a null item falls back to the base class's view type.
        if (channel == null) {
            return super.getItemViewType(position);
        } else {
            return "JDP_ADD_NEWCARD".equals(channel.channelId)
                    ? viewTypeAddCard
                    : viewTypeNormal;
        }
    }

    /**
     * Field initializers run before the constructor body, so the listener exists before any holder
     * is created; it reads presenter through the adapter at click time.
     */
    private final View.OnClickListener itemClickListener = new ChannelClickListener(this);

}
