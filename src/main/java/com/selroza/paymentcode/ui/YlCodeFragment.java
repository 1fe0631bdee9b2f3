/*
 * Shows the YL payment code page: it inflates the layout, binds the code, channel, merchant-list,
 * refresh and channel-guide views, and fills them from the entrance info after each refresh. New
 * seed data arrives encrypted in onSeedReceived. It is decrypted with JDPayCode.randomData and
 * copied into seedControlInfo and the entrance info. onNoPayCode then turns it into the displayed
 * code, either generated locally with PayCrypto or taken from the server value. onSeedEncoded
 * first applies a pay-channel and guide change, then follows the same seed path.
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
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.ByteUtil;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.LinearLayoutForListView;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PayChannelGuide;
import com.selroza.paymentcode.entity.PayCodeSeedControlInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.selroza.paymentcode.entity.YLSeedData;
import com.selroza.paymentcode.util.PayCrypto;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.log.Logger;

/**
 * 银联码的展示页面
 */
public class YlCodeFragment extends PaymentCodeBaseFragment {
    /**
     * 底部的商家列表View
     */
    private LinearLayoutForListView mMerchantListView;
    /**
     * 商家的适配器
     */
    private MerchantAdapter mMerchantAdapter;
    /**
     * 未完成订单提醒
     */
    private TextView ivChannelUnfinishedOrder;
    /**
     * 未完成订单点击监听
     */
    private View.OnClickListener unfinishedOrderListener = new UnfinishedOrderClickListener(this);
    /**
     * 支付通道推荐区域容器
     */
    private View channelGuide;
    /**
     * 支付通道推荐区域icon
     */
    private CPImageView channelIcon;
    /**
     * 支付通道推荐区域标题
     */
    private TextView channelTitle;
    /**
     * 支付通道推荐区域点击文字
     */
    private TextView channelText;
    /**
     * 支付通道推荐区域点击监听
     */
    private final View.OnClickListener channelGuideListener = new ChannelGuideClickListener(this);
    /**
     * 切换支付方式时暂存的支付结果
     */
    private CPPayResultInfo pendingInfo;

    @Override
    public String getCodeType() {
        // isOfflinePaymentAvailable compares against this same string, so changing it here turns
        // off local code generation.
        return "YL";
    }

    public int getCodeBgColor(Context context) {
        // A null context falls back to white instead of the resource color.
        return context == null ? Color.WHITE :
                ResourcesCompat.getColor(context.getResources(), R.color.jdpay_pc_yl_code_bg, context.getTheme());
    }

    @Override
    public void setEntranceInfo(@Nullable PaymentCodeEntranceInfo info) {
        // After the base call, the info is also passed to JDPayCode.updateInfo so the shared copy
        // matches.
        super.setEntranceInfo(info);
        JDPayCode.updateInfo(info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When restored from saved state, the method builds no views and returns null, so none of
        // the view fields below are assigned.
        if (savedInstanceState != null) {
            return null;
        }

        final View contentView = inflater.inflate(R.layout.jdpay_pc_yl_code, container, false);
        payChannelIcon = contentView.findViewById(R.id.jdpay_pc_code_top_tip_yl);
        barcodeView = contentView.findViewById(R.id.jdpay_code_barcode);
        barcodeView.setOnClickListener(cardClickListener);
        qrcodeView = contentView.findViewById(R.id.jdpay_code_qrcode);
        qrcodeView.setOnClickListener(cardClickListener);
        tipView = contentView.findViewById(R.id.jdpay_pc_code_area_top_tip);
        ivChannelUnfinishedOrder = contentView.findViewById(R.id.jdpay_pc_code_area_top_tip_overflow);
        ivChannelUnfinishedOrder.setOnClickListener(unfinishedOrderListener);
        deductionDescView = contentView.findViewById(R.id.default_pay_channel);
        // The contentView field is set to the payment-mode row, not to the inflated root, which
        // the local variable of the same name holds.
        this.contentView = contentView.findViewById(R.id.paymode);
        channelNameView = contentView.findViewById(R.id.txt_paymode);
        channelLogo = contentView.findViewById(R.id.img_bank_logo);
        this.contentView.setOnClickListener(debouncedClickListener);
        //资源位
        channelGuide = contentView.findViewById(R.id.ext_container);
        channelIcon = contentView.findViewById(R.id.ext_icon);
        channelTitle = contentView.findViewById(R.id.ext_title);
        channelText = contentView.findViewById(R.id.ext_action);
        // Only the guide's action text gets a listener; the rest of the guide area is not
        // clickable here.
        channelText.setOnClickListener(channelGuideListener);
        mMerchantListView = contentView.findViewById(R.id.merchant_list);
        // The adapter starts empty and is attached to the list only in onAfterRefresh or
        // onNoPayCode.
        mMerchantAdapter = new MerchantAdapter(getContext());
        refreshButton = contentView.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(refreshClickListener);
        refreshText = contentView.findViewById(R.id.refresh_txt);
        refreshIcon = contentView.findViewById(R.id.refresh_img);
        resizeCodeViews(getResources().getDimensionPixelSize(R.dimen.jdpay_pc_code_container_width));
        JDPayBury.onEvent("1A02");

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            // The first fill from the entrance info happens right after the view is created.
            onAfterRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isOfflinePaymentAvailable() {
        // Local generation needs entrance info with useServer false; the YL check passes unless
        // getCodeType is overridden.
        return entranceInfo != null && !entranceInfo.useServer && "YL".equals(getCodeType());
    }

    @Override
    public void onAfterRefresh() {
        super.onAfterRefresh();
        if (entranceInfo != null) {
            // The merchants and the daily saying update only when data is present, so otherwise
            // the old content stays; the unfinished-order tip, in contrast, is hidden when absent.
            if (CollectionUtils.isNotEmpty(entranceInfo.getLinkResourceList())) {
                mMerchantAdapter.setItems(entranceInfo.getLinkResourceList());
                mMerchantListView.setAdapter(mMerchantAdapter);
            }
            if (!TextUtils.isEmpty(entranceInfo.getEveryDaySaying())) {
                tipView.setText(entranceInfo.getEveryDaySaying());
            }
            if (entranceInfo.getTipInfo() != null && !TextUtils.isEmpty(entranceInfo.getTipInfo().getUnFinishedOrderDesc())) {
                ivChannelUnfinishedOrder.setText(entranceInfo.getTipInfo().getUnFinishedOrderDesc());
                ivChannelUnfinishedOrder.setVisibility(View.VISIBLE);
            } else {
                ivChannelUnfinishedOrder.setVisibility(View.GONE);
            }
            this.showChannelGuide(entranceInfo.channelGuide);
        } else {
            ivChannelUnfinishedOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoPayCode() {
        // The code is chosen case by case. No entrance info gives the fixed all-eights value.
        // useServer keeps the server code. A usable YL seed generates a code locally. Any other
        // case gives the all-eights value.
        String noPayCode = seedControlInfo.payCode;
        if (entranceInfo == null) {
            noPayCode = "888888888888888888";
        } else if (seedControlInfo.useServer) {
            noPayCode = seedControlInfo.payCode;
        } else if (entranceInfo.canUse() && "YL".equals(seedControlInfo.seedType)) {
            // Current seconds minus the stored time difference: 10,000 ms gives 10 s, and with a
            // timeDiffer of 3 the result is 7.
            long nowTime = System.currentTimeMillis() / 1000
                    - entranceInfo.timeDiffer;
            try {
                final YLSeedData seedData = seedControlInfo.seedData;
                // Seed, rate and key material are parsed from string fields here; a parse failure
                // or a null field throws, and the catch below sets the code to null.
                noPayCode = PayCrypto.generatePayCode(getContext(),
                        Long.parseLong(seedData.seed), Integer.parseInt(seedData.rate),
                        seedData.verifyPin.getBytes(), ByteUtil.toBytes(seedData.sessionKey), ByteUtil.toBytes(seedData.fpeKey), seedData.tweak.getBytes(), nowTime);
                if (!TextUtils.isEmpty(noPayCode)) {
                    // Only generator output that starts with 00000 is kept, with that prefix
                    // removed: 0000012345 becomes 12345, while 1234500000 becomes null.
                    if (noPayCode.startsWith("00000")) {
                        noPayCode = noPayCode.substring("00000".length());
                    } else {
                        noPayCode = null;
                    }
                }
                // 种子数据含密钥，不写入日志
                Logger.warn("Time:" + nowTime + " Differ:" + entranceInfo.timeDiffer);
            } catch (Exception e) {
                noPayCode = null;
                e.printStackTrace();
            }
        } else {
            noPayCode = "888888888888888888";
        }
        // updateCode runs only for a non-empty code that is not the all-eights value and only when
        // entrance info exists; otherwise this method leaves the shown code untouched.
        if (!TextUtils.isEmpty(noPayCode) && !"888888888888888888".equals(noPayCode) && entranceInfo != null) {
            updateCode(noPayCode);
            mMerchantListView.setAdapter(mMerchantAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSeedReceived(SeedEncodeInfo info) {
        PayCodeSeedControlInfo newSeedControlInfo = null;
        try {
            // The payload is decrypted by DesUtil with JDPayCode.randomData and parsed; any error
            // there skips the remaining steps in the try, but onNoPayCode and the refresh reset
            // below still run.
            newSeedControlInfo = JsonUtil.jsonToObject(DesUtil.decrypt(info.info, JDPayCode.randomData), PayCodeSeedControlInfo.class);
            seedControlInfo.copyFrom(newSeedControlInfo);
            if (newSeedControlInfo != null && entranceInfo != null) {
                entranceInfo.seed = newSeedControlInfo.seed;
                entranceInfo.otpId = newSeedControlInfo.otpId;
                entranceInfo.pattern = newSeedControlInfo.pattern;
                entranceInfo.seedType = newSeedControlInfo.seedType;
                entranceInfo.useServer = newSeedControlInfo.useServer;
                entranceInfo.payCode = newSeedControlInfo.payCode;
                entranceInfo.seedData = newSeedControlInfo.seedData;
                // A respTime of zero or less keeps the old time difference; a positive one
                // replaces respTime and recomputes timeDiffer, which onNoPayCode uses.
                if (info.respTime > 0) {
                    entranceInfo.respTime = info.respTime;
                    entranceInfo.computeTimeDiffer();
                }
                // The next step is forced to FINISH, and an empty seed falls back to the seed
                // inside seedData.
                entranceInfo.setNextStep("FINISH");
                if (TextUtils.isEmpty(entranceInfo.seed) && newSeedControlInfo.seedData != null) {
                    entranceInfo.seed = newSeedControlInfo.seedData.seed;
                }
            }
            JDPayCode.updateInfo(entranceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onNoPayCode();
        // If a refresh was in progress, its state is reset to 0 once the new code has been
        // processed.
        if (isRefreshing) setRefreshState(0);
    }

    /**
     * 更新资源位
     *
     * @param guide
     */
    private void showChannelGuide(@Nullable PayChannelGuide guide) {
        // A null guide hides the area, while a guide without a payChannel leaves it unchanged. The
        // title prefers channelDesc over channelName, and an empty guide text hides the action.
        if (guide == null) {
            this.channelGuide.setVisibility(View.GONE);
        } else if (guide.payChannel != null) {
            this.channelIcon.setImageUrl(guide.payChannel.logo);
            String desc = TextUtils.isEmpty(guide.payChannel.channelDesc) ? guide.payChannel.channelName : guide.payChannel.channelDesc;
            this.channelTitle.setText(desc);
            if (TextUtils.isEmpty(guide.text)) {
                this.channelText.setVisibility(View.GONE);
            } else {
                this.channelText.setText(guide.text);
                this.channelText.setVisibility(View.VISIBLE);
            }
            this.channelGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSeedEncoded(@NonNull PayChannel payChannel, @NonNull SeedEncodeInfo info) {
        // With entrance info present, the new channel and guide are stored, shared, announced to
        // the activity and shown; the seed is applied in every case.
        if (entranceInfo != null) {
            entranceInfo.setPayChannel(payChannel);
            entranceInfo.channelGuide = info.channelGuide;
            JDPayCode.updateInfo(entranceInfo);
            notifyActivityPrepare();
            this.showChannelGuide(info.channelGuide);
        }
        onSeedReceived(info);
        updateChannelViews();
        // The stored pending result is handed on and then cleared.
        showPayResult(pendingInfo);
        pendingInfo = null;
    }

    @Override
    public void showPayResult(@NonNull CPPayResultInfo resultInfo) {
        // Only refreshes the channel views and drops any pending result; resultInfo itself is not
        // read.
        updateChannelViews();
        pendingInfo = null;
    }
}
