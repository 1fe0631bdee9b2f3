/*
 * Payment code page of type WL. On first creation it fills seedControlInfo with server use enabled
 * and a fixed all-eights code. It builds its views only when not restored, and then shows the
 * stored code. Seed results arrive through onSeedReceived, which decrypts and copies the new
 * control info and redraws the code through onNoPayCode; onSeedEncoded and showPayResult also
 * refresh the channel views.
 */
package com.selroza.paymentcode.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PayCodeSeedControlInfo;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.branorio.log.Logger;

public class WlCodeFragment extends PaymentCodeBaseFragment {

    @Override
    public String getCodeType() {
        return "WL";
    }

    public int getBgColor(Context context) {
        // A null context gives white instead of the themed WL background color.
        return context == null ? Color.WHITE : ResourcesCompat.getColor(context.getResources(), R.color.jdpay_pc_wl_code_bg, context.getTheme());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加占位数据
        if (savedInstanceState == null) {
            // Only a fresh creation sets these values; a restored fragment skips them.
            seedControlInfo.useServer = true;
            seedControlInfo.seedType = "WL";
            seedControlInfo.payCode = "888888888888888888";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = null;
        // On restore, no views are built and null is returned; onViewCreated returns early to
        // match.
        if (savedInstanceState == null) {
            contentView = inflater.inflate(R.layout.jdpay_pc_wl_code, container, false);
            this.payChannelIcon = (ImageView) contentView.findViewById(R.id.jdpay_pc_code_top_tip_wl);
            this.barcodeView = (ImageView) contentView.findViewById(R.id.jdpay_code_barcode);
            // Both code images share cardClickListener, while the channel row uses the debounced
            // listener and the refresh button its own.
            this.barcodeView.setOnClickListener(cardClickListener);
            this.qrcodeView = (ImageView) contentView.findViewById(R.id.jdpay_code_qrcode);
            this.qrcodeView.setOnClickListener(cardClickListener);
            this.deductionDescView = (TextView) contentView.findViewById(R.id.default_pay_channel);
            this.contentView = contentView.findViewById(R.id.paymode);
            this.channelNameView = (TextView) contentView.findViewById(R.id.txt_paymode);
            this.channelLogo = (CPImageView) contentView.findViewById(R.id.img_bank_logo);
            this.contentView.setOnClickListener(debouncedClickListener);
            this.refreshButton = contentView.findViewById(R.id.refresh);
            this.refreshButton.setOnClickListener(refreshClickListener);
            this.refreshText = (TextView) contentView.findViewById(R.id.refresh_txt);
            this.refreshIcon = (ImageView) contentView.findViewById(R.id.refresh_img);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // On restore, super.onViewCreated is skipped. Everything below also stops if the fragment
        // is no longer added.
        if (savedInstanceState != null) return;
        super.onViewCreated(view, savedInstanceState);
        if (!isAdded()) return;

        resizeCodeViews(getResources().getDimensionPixelSize(R.dimen.jdpay_pc_code_container_width));
        onAfterRefresh();
        // The fixed all-eights code is used whenever payCode is empty.
        applyCodeResult(codeAvailable, TextUtils.isEmpty(seedControlInfo.payCode) ? "888888888888888888" : seedControlInfo.payCode);
    }

    @Override
    protected boolean isOfflinePaymentAvailable() {
        return false;
    }

    @Override
    public void onNoPayCode() {
        Logger.info("Code updated");
        // Redraws with whatever payCode the control info holds, including after a failed decrypt.
        updateCode(seedControlInfo.payCode);
    }

    @Override
    public void onSeedReceived(SeedEncodeInfo result) {
        try {
            // result.info is DES-decrypted with the static randomData key, parsed from JSON and
            // copied into seedControlInfo. An exception is printed and does not stop the redraw
            // below.
            String decryptedJson = DesUtil.decrypt(result.info, JDPayCode.randomData);
            PayCodeSeedControlInfo info = JsonUtil.jsonToObject(decryptedJson, PayCodeSeedControlInfo.class);
            seedControlInfo.copyFrom(info);
            Logger.info("Type:" + getCodeType() + " Code received");
        } catch (Exception e) {
            e.printStackTrace();
        }
        onNoPayCode();
        // setRefreshState(0) is called only while a refresh is in progress.
        if (isRefreshing) setRefreshState(0);
    }

    @Override
    public void onSeedEncoded(@NonNull PayChannel bankCard, @NonNull SeedEncodeInfo seedEncodeInfo) {
        // The channel is recorded and the activity notified only when entranceInfo exists; the
        // seed is applied either way.
        if (entranceInfo != null) {
            entranceInfo.setPayChannel(bankCard);
            notifyActivityPrepare();
        }
        onSeedReceived(seedEncodeInfo);
        updateChannelViews();
    }

    @Override
    public void showPayResult(@NonNull CPPayResultInfo result) {
        updateChannelViews();
        // Drops the reference to the card selection dialog once the result has been applied.
        cardSelectDialog = null;
    }
}
