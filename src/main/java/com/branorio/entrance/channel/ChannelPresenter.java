/*
 * Handles what happens when a payment method is chosen. onChannelClick routes a channel to
 * add-card, an H5 page, an input screen or a direct set-pay-method request. requestPayMethod sends
 * encrypted certificate data through the activity's PaymentCodeModel, and PayMethodHandler then
 * records the selected channel and reports back through Host. The list rows read that selection
 * through isSelected.
 */
package com.branorio.entrance.channel;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.MobileCertBizData;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.selroza.paymentcode.ui.PaymentCodeActivity;
import com.selroza.paymentcode.util.CertChecker;
import com.branorio.log.Logger;

/**
 * 支付方式列表交互逻辑 Presenter
 */

public class ChannelPresenter {

    /**
     * Callbacks the presenter needs from its screen; onChannelClick and requestPayMethod stop when
     * getPaymentCodeActivity returns null or a finishing activity.
     */
    public interface Host {

        PaymentCodeActivity getPaymentCodeActivity();

        void openUrl(@NonNull String url, int requestCodeForH5Result);

        void openChannelInput(@NonNull PayChannel payChannel);

        void openAddCard();

        void onSeedEncoded(@NonNull PayChannel payChannel, @NonNull SeedEncodeInfo seedEncodeInfo);

        void showPayResult(@NonNull CPPayResultInfo payResultInfo);

        String getCodeType();

    }

    Host host;

    /**
     * Written by setSelectedChannel and by PayMethodHandler after a successful request, and read
     * by isSelected while rows bind; volatile makes each write visible across threads.
     */
    volatile PayChannel selectedChannel;

    public ChannelPresenter(@NonNull Host host) {
        this.host = host;
    }

    public void setSelectedChannel(PayChannel selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    /**
     * Compares by channelId only. Example: two distinct objects with id "A" match, while channels
     * with null or empty ids never match.
     */
    public boolean isSelected(PayChannel channel) {
        // 两者 channelId 均非空且相等时视为选中
        return selectedChannel != null
            && !TextUtils.isEmpty(selectedChannel.channelId)
            && channel != null
            && !TextUtils.isEmpty(channel.channelId)
            && channel.channelId.equals(selectedChannel.channelId);
    }

    public void onChannelClick(PayChannel payChannel) {
        PaymentCodeActivity activity = host.getPaymentCodeActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (payChannel == null) {
            return;
        }

        // Add-card and H5 ids are checked before needInputInfo, so those two entries never reach
        // requestPayMethod.
        if ("JDP_ADD_NEWCARD".equals(payChannel.channelId)) {
            host.openAddCard();
        } else if ("PAY_CHANNEL_H5_URL".equals(payChannel.channelId)) {
            // An H5 channel without a url shows a missing-parameter toast instead of opening
            // anything.
            if (TextUtils.isEmpty(payChannel.url)) {
                Toast.makeText(activity, R.string.jdpay_pc_miss_param, Toast.LENGTH_SHORT).show();
            } else {
                host.openUrl(payChannel.url, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
            }
        } else {
            // Exceptions from opening the input screen or starting the request are logged and the
            // click is dropped.
            try {
                if (payChannel.needInputInfo) {
                    host.openChannelInput(payChannel);
                } else {
                    requestPayMethod(payChannel);
                }
            } catch (Exception ex) {
                Logger.logThrowable(ex);
            }
        }

    }

    public void requestPayMethod(@NonNull PayChannel payChannel) {
        PaymentCodeActivity activity = host.getPaymentCodeActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The body carries the host's code type and whether CertChecker finds a certificate for
        // this activity.
        MobileCertBizData bizData = new MobileCertBizData();
        bizData.codeType = host.getCodeType();
        bizData.isCertExists = CertChecker.hasCertificate(activity);

        // The body is serialized to JSON and DES-encrypted with JDPayCode.randomData before
        // sending; the selection only changes later, in PayMethodHandler, if the request succeeds.
        String encodeData = DesUtil.encrypt(JsonUtil.objectToJson(bizData), JDPayCode.randomData);
        activity.getPaymentCodeModel().setPayMethod(payChannel, encodeData, new PayMethodHandler(this, payChannel));

    }
}
