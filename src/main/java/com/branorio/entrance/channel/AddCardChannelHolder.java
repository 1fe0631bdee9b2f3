/*
 * Row for the entry that adds a new payment method. It inflates its own layout through
 * ChannelViewHolder and fills a logo, title and subtitle from the channel at the bound position.
 */
package com.branorio.entrance.channel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.paymentcode.entity.PayChannel;

import java.util.List;

/**
 * 新增支付方式列表项 ViewHolder
 */

public class AddCardChannelHolder extends ChannelViewHolder {

    protected final CPImageView logo;
    protected final TextView title;
    protected final TextView subTitle;

    public AddCardChannelHolder(@NonNull Context context, @NonNull ChannelPresenter presenter) {
        super(context, R.layout.jdpay_pc_add_pay_channel_item, presenter);

        logo = itemView.findViewById(R.id.logo);
        title = itemView.findViewById(R.id.title);
        subTitle = itemView.findViewById(R.id.sub_title);
    }

    @Override
    public void bind(@NonNull List<PayChannel> channels, int position) {
        PayChannel channel = channels.get(position);
        // A null entry returns early, so the recycled views keep whatever they showed before.
        if (channel == null) {
            return;
        }

        // Unlike NormalChannelHolder, this row always shows the subtitle and applies no enabled
        // state.
        logo.setImageUrl(channel.logo);
        title.setText(channel.channelName);
        subTitle.setText(channel.channelDesc);
    }

}
