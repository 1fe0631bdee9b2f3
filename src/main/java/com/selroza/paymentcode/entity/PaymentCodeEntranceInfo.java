package com.selroza.paymentcode.entity;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.a.c;
import com.selroza.payment.paymentcode.JDPayCode;

import java.io.Serializable;
import java.util.List;

public class PaymentCodeEntranceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bizTokenKey;

    /**
     * Set only through setTimeDiffer.
     */
    private long timeDiffer;
    public String otpId = null;
    public String prefix = null;
    /**
     * These defaults hold only until decode runs, which overwrites them even with null.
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
    public SeedData seedData;

    public String commonTips;
    public OpenPageInfo openPageInfo;

    public String phoneDesc;

    public String deductionDesc;

    public H5Url url;

    public String buryData;

    private String info;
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
     * All values are in seconds, and integer division truncates. For example, respTime 1010,
     * lastTime 1000 and now 1005 give 1010 - 2 - 1005 = 3.
     */
    public void setTimeDiffer(long lastTime) {
        long liTime = System.currentTimeMillis() / 1000;
        timeDiffer = respTime - (liTime - lastTime) / 2 - liTime;
    }

    public long getTimeDiffer() {
        return timeDiffer;
    }

    /**
     * Only the exact "FINISH" counts; a null nextStep gives false.
     */
    public boolean canUse() {
        boolean ret = false;
        if ("FINISH".equals(nextStep)) {
            ret = true;
        }
        return ret;
    }

    /**
     * Only the exact "NEEDAGREE" counts; a null nextStep gives false.
     */
    public boolean needSign() {
        boolean ret = false;
        if ("NEEDAGREE".equals(nextStep)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 对返回报文解密
     */
    public void decode() {
        // An empty info changes nothing. On any failure, fields assigned before it keep their new
        // values and the rest keep their old ones.
        if (!TextUtils.isEmpty(info)) {
            try {
                String decrypted = c.a(info, JDPayCode.randomData);
                PayCodeDecryptInfo decryptInfo = JsonUtil.jsonToObject(decrypted, PayCodeDecryptInfo.class);
                seed = decryptInfo.seed;
                otpId = decryptInfo.otpId;
                seedType = decryptInfo.seedType;
                pattern = decryptInfo.pattern;
                useServer = decryptInfo.useServer;
                payCode = decryptInfo.payCode;
                seedData = decryptInfo.seedData;
                // seed falls back to seedData.seed only when the top-level seed is empty.
                if (TextUtils.isEmpty(seed)) {
                    if (seedData != null) {
                        seed = seedData.seed;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
