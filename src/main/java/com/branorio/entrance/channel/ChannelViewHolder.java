/*
 * Base row for the payment method list. After the base holder inflates the given layout, it forces
 * the row to full width and a fixed height taken from resources. It keeps the presenter that
 * subclasses use while binding.
 */
package com.branorio.entrance.channel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.jdpaycode.R;
import com.selroza.paymentcode.entity.PayChannel;
import com.branorio.ui.recycler.BaseViewHolder;

/**
 * 支付方式列表项 ViewHolder
 */

public abstract class ChannelViewHolder extends BaseViewHolder<PayChannel> {

    protected ChannelPresenter presenter;

    public ChannelViewHolder(@NonNull Context context, int layoutId, @NonNull ChannelPresenter presenter) {
        super(context, layoutId);
        applyItemHeight(context);
        this.presenter = presenter;
    }

    protected void applyItemHeight(@NonNull Context context){
        int height = context.getResources().getDimensionPixelSize(R.dimen.jdpay_pc_pay_channel_item_height);
        // Replaces whatever layout params the inflated root had.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            height
        ));
    }

}
