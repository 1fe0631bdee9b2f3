/*
 * Forwards a tap on the channel guide's action text to the fragment's channel selector, passing
 * the recommended pay channel from the fragment's entrance info.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.entity.PayChannel;

class ChannelGuideClickListener implements View.OnClickListener {
    final YlCodeFragment fragment;

    ChannelGuideClickListener(YlCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If the entrance info, its guide or the guide's pay channel is null, the tap does
        // nothing.
        if (fragment.entranceInfo != null && fragment.entranceInfo.channelGuide != null) {
            PayChannel payChannel = fragment.entranceInfo.channelGuide.payChannel;
            if (payChannel != null) {
                fragment.channelSelector.onChannelClick(payChannel);
            }
        }
    }
}
