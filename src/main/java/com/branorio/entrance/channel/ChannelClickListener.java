/*
 * Click listener shared by every payment method row. It reads the PayChannel that
 * ChannelAdapter.bindHolder stored as the view's tag and passes it to the adapter's presenter,
 * ignoring rows whose tag is null.
 */
package com.branorio.entrance.channel;

import android.view.View;

import com.selroza.paymentcode.entity.PayChannel;

/**
 * 列表项点击监听器
 */

class ChannelClickListener implements View.OnClickListener {

    final ChannelAdapter adapter;

    /** 无法直接 new，只能包内创建。*/
    ChannelClickListener(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PayChannel channel = (PayChannel) v.getTag();
        if (channel != null) {
            adapter.presenter.onChannelClick(channel);
        }
    }
}
