/*
 * Row for an ordinary payment method. bind fills the logo, the title, an optional subtitle and the
 * marketing text. It picks the trailing icon from the presenter's current selection and switches
 * the whole row between enabled and disabled looks based on canUse. For a non-null channel each
 * choice sets its views in all branches, so a reused row is overwritten rather than left partly
 * from an earlier channel.
 */
package com.branorio.entrance.channel;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.paymentcode.entity.PayChannel;

import java.util.List;

/**
 * 普通支付方式列表项 ViewHolder
 */

public class NormalChannelHolder extends ChannelViewHolder {

    protected CPImageView logo;
    protected ImageView icon;
    protected TextView title;
    protected TextView subTitle;
    protected TextView highlight;

    public NormalChannelHolder(@NonNull Context context, @NonNull ChannelPresenter presenter) {
        super(context, R.layout.jdpay_pc_normal_pay_channel_item, presenter);

        logo = itemView.findViewById(R.id.logo);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subTitle = itemView.findViewById(R.id.sub_title);
        highlight = itemView.findViewById(R.id.highlight);

    }

    @Override
    public void bind(@NonNull List<PayChannel> channels, int position) {
        PayChannel channel = channels.get(position);
        // A null entry returns early and leaves the views as they were last bound.
        if (channel == null) {
            return;
        }

        logo.setImageUrl(channel.logo);
        title.setText(channel.channelName);

        // An empty description hides the subtitle entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(channel.channelDesc)) {
            subTitle.setText(null);
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setText(channel.channelDesc);
            subTitle.setVisibility(View.VISIBLE);
        }

        // Selection takes priority over the arrow. The arrow appears only for usable H5 channels,
        // and any other row has its icon cleared because holders are reused.
        if (presenter.isSelected(channel)) {
            icon.setImageResource(R.drawable.icon_selected);
        } else if ("PAY_CHANNEL_H5_URL".equals(channel.channelId) && channel.canUse) {
            icon.setImageResource(R.drawable.common_select_arrow );
        } else {
            icon.setImageBitmap(null);
        }

        highlight.setText(channel.marketText);
        // Visibility follows the same emptiness test as the text.
        highlight.setVisibility(TextUtils.isEmpty(channel.marketText) ? View.GONE : View.VISIBLE);

        // 根据 canUse，设置交互效果开关
        Context context = itemView.getContext();
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Both branches set the enabled state and colour on the row, logo, title and subtitle, so
        // one channel's disabled look cannot carry into the next item bound to this holder.
        if (channel.canUse) {
            itemView.setEnabled(true);
            logo.setEnable(true);
            title.setTextColor( ResourcesCompat.getColor( resources, R.color.jdpay_paycode_text_main_color, theme ) );
            title.setEnabled(true);

            subTitle.setEnabled(true);
            subTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.jdpay_paycode_text_secondary, theme));
        } else {
            itemView.setEnabled(false);
            logo.setEnable(false);
            title.setTextColor(ResourcesCompat.getColor(resources, R.color.txt_disable, theme));
            title.setEnabled(false);

            subTitle.setEnabled(false);
            subTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.txt_disable, theme));

        }
    }

}
