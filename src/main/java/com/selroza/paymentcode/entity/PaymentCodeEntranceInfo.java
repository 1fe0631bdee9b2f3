/*
 * Serializable entrance response for the payment code page. The seed fields have plain defaults
 * but can be replaced from the encrypted info string: decode decrypts it with
 * JDPayCode.randomData, parses it as PayCodeSeedControlInfo and overwrites seed, otpId, seedType,
 * pattern, useServer, payCode and seedData. createPayCodeInfo copies those same fields into a new
 * PayCodeSeedControlInfo, so it reflects decoded values only when decode has run first.
 * computeTimeDiffer turns respTime into an offset from the local clock, and nextStep drives the
 * state checks: FINISH makes canUse true, NEEDAGREE makes needSign true.
 */
package com.selroza.paymentcode.entity;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.paymentcode.JDPayCode;

import java.io.Serializable;
import java.util.List;

public class PaymentCodeEntranceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bizTokenKey;

    /**
     * Local clock minus server clock, in seconds. Set only through computeTimeDiffer.
     */
    public long timeDiffer;
    /**
     * Null until decode takes the value from the decrypted payload.
     */
    public String otpId = null;
    public String prefix = null;
    /**
     * These defaults last only until decode, which assigns whatever the parsed
     * PayCodeSeedControlInfo carries.
     */
    public String seedType = "WY";
    public String pattern = "SEED";
    public long serverTime;
    public long respTime;
    public boolean useServer;
    public String payCode;
    public PayChannel payChannel;
    public String openResult;
    public String nextStep;
    public String openTitleDesc;
    public String topTipUrl;
    public String firstGuideType;
    /**
     * 支付结果页Id
     */
    public String payResultId;

    /**
     * 积压结果
     */
    public PayIndexControl resultCtrl;
    public YLSeedData seedData;

    public String commonTips;
    public OpenPageInfo openPageInfo;

    public String phoneDesc;

    public String deductionDesc;

    public H5Url url;

    public String buryData;

    /**
     * Encrypted payload read only by decode; null or empty makes decode a no-op.
     */
    private String info;
    /**
     * Filled by decode, which falls back to seedData.seed when the payload's own seed is empty.
     */
    public String seed = null;
    public String pinMd5;

    /**
     * 是否需要展示xx商家，以及优惠信息
     */
    public MerchantAndPromotion merchantAndPromotion;

    /**
     * 点击后是否支持跳转客服渠道
     */
    public String jumpDesc;

    /**
     * 收款码种类
     */
    public List<CollectControl> collectCtrl;

    /**
     * 银联商户LOGO字样
     */
    public List<String> YLMerchantLogo;

    /**
     * 引导列表集合
     */
    public List<PaySetInfo> paySetInfoList;

    /**
     * 页面种类，缺省时由页面写回 {"YL"}
     */
    public String[] codeTypes;

    /**
     * 支付通道推荐区域
     */
    public PayChannelGuide channelGuide;

    public boolean oldToast;

    /**
     * 付款码是否处于暂停状态
     */
    public boolean pauseUse;

    public PausePageInfo pausePageInfo;

    public MotivateActiveInfo motivateActiveInfo;

    /**
     * 商家及优惠列表
     */
    public List<MerchantAndPromotion> linkResourceList;

    public String everyDaySaying;

    public TipInfo tipInfo;

    /**
     * Both values are in seconds. For example, respTime 1000 and now 1005 give 5, so
     * now - timeDiffer is the server's time. A missing respTime keeps the previous value.
     */
    public void computeTimeDiffer() {
        if (respTime > 0) {
            // currentTimeMillis is in milliseconds; integer division truncates to whole seconds,
            // e.g. 1005999 ms gives 1005.
            long liTime = System.currentTimeMillis() / 1000;
            timeDiffer = liTime - respTime;
        }
    }

    public long getTimeDiffer() {
        return timeDiffer;
    }

    public boolean canUse() {
        boolean ret = false;
        // Exact, case-sensitive match; a null nextStep gives false because equals runs on the
        // literal.
        if ("FINISH".equals(nextStep)) {
            ret = true;
        }
        return ret;
    }

    /**
     * Cached info may be shown without a fresh request only while it is usable and its codes do
     * not come from the server one by one (pattern "CODE").
     */
    public boolean isOffline() {
        // Example: nextStep FINISH with pattern SEED gives true, with pattern CODE gives false; a
        // null pattern also counts as not CODE and gives true.
        return canUse() && !"CODE".equals(pattern);
    }

    public boolean isPauseUse() {
        return pauseUse;
    }

    public boolean isOldToast() {
        return oldToast;
    }

    public boolean needSign() {
        boolean ret = false;
        // Same exact match as canUse, against NEEDAGREE.
        if ("NEEDAGREE".equals(nextStep)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 对返回报文解密
     */
    public void decode() {
        if (!TextUtils.isEmpty(info)) {
            try {
                // Decryption depends on JDPayCode.randomData holding the key the payload was
                // encrypted with.
                String decrypted = DesUtil.decrypt(info, JDPayCode.randomData);
                PayCodeSeedControlInfo decryptInfo = JsonUtil.jsonToObject(decrypted, PayCodeSeedControlInfo.class);
                // Each field is overwritten, even with null, so the defaults of seedType and
                // pattern do not survive a payload that lacks them.
                seed = decryptInfo.seed;
                otpId = decryptInfo.otpId;
                seedType = decryptInfo.seedType;
                pattern = decryptInfo.pattern;
                useServer = decryptInfo.useServer;
                payCode = decryptInfo.payCode;
                seedData = decryptInfo.seedData;
                // Only an empty seed is replaced, and only when seedData is present.
                if (TextUtils.isEmpty(seed)) {
                    if (seedData != null) {
                        seed = seedData.seed;
                    }
                }
            } catch (Exception ex) {
                // Any failure in decrypting or parsing lands here before the first field is
                // assigned, so all fields keep their previous values; the exception is only
                // printed.
                ex.printStackTrace();
            }
        }
    }

    /**
     * The seed fields as the code pages use them; never null.
     */
    public PayCodeSeedControlInfo createPayCodeInfo() {
        PayCodeSeedControlInfo payCodeInfo = new PayCodeSeedControlInfo();
        payCodeInfo.seed = seed;
        payCodeInfo.otpId = otpId;
        payCodeInfo.seedType = seedType;
        payCodeInfo.pattern = pattern;
        payCodeInfo.useServer = useServer;
        payCodeInfo.payCode = payCode;
        // References are copied, so the returned object shares seedData with this one.
        payCodeInfo.seedData = seedData;
        return payCodeInfo;
    }

    public String getBizTokenKey() {
        return bizTokenKey;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public H5Url getUrl() {
        return url;
    }

    public List<PaySetInfo> getPaySetInfoList() {
        return paySetInfoList;
    }

    public void setPaySetInfoList(List<PaySetInfo> paySetInfoList) {
        this.paySetInfoList = paySetInfoList;
    }

    public MotivateActiveInfo getMotivateActiveInfo() {
        return motivateActiveInfo;
    }

    public String getPhoneDesc() {
        return phoneDesc;
    }

    public String getOpenTitleDesc() {
        return openTitleDesc;
    }

    public String getCommonTips() {
        return commonTips;
    }

    public String getOpenResult() {
        return openResult;
    }

    public String getBuryData() {
        return buryData;
    }

    public String getDeductionDesc() {
        return deductionDesc;
    }

    public String getEveryDaySaying() {
        return everyDaySaying;
    }

    public PayIndexControl getResultCtrl() {
        return resultCtrl;
    }

    public List<MerchantAndPromotion> getLinkResourceList() {
        return linkResourceList;
    }

    public TipInfo getTipInfo() {
        return tipInfo;
    }

    public PausePageInfo getPausePageInfo() {
        return pausePageInfo;
    }
}
