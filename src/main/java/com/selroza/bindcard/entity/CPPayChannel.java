/*
 * One payment channel from the pay config: its id, texts, discount labels, card info and flags.
 * Helpers classify the channel by id, such as add new card or BaiTiao, and by the recommended pay
 * way, such as password or small free. needCheck also reports whether the user must verify
 * something before paying.
 */
package com.selroza.bindcard.entity;

import android.text.TextUtils;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CPPayChannel implements Serializable {
    /**
     * 新增银行卡渠道ID
     */
    public static final String JDP_ADD_NEWCARD = "JDP_ADD_NEWCARD";
    public static final String JDP_QBB = "JDP_QBB";
    public static final String JDP_XJK = "JDP_XJK";
    public static final String JDP_GB = "JDP_GB";
    public static final String JDP_BAITIAO = "JDP_BAITIAO";

    private static final long serialVersionUID = 1L;

    public String id;// 渠道标志

    public String commendPayWay; // 推荐支付方式

    public String desc; // 显示文案

    public String bizMethod;

    public String token; // 渠道token

    public String remark;// 备注

    public String logo;// 图标

    public String discountLabel;// 渠道打折金额标题

    public String discountDesc;// 优惠描述

    public String topDiscountDesc;//渠道的顶部优惠描述

    public String channelSign;

    public String shouldPayDesc;// 应付金额文案

    public String realAmount;// 实付金额

    private String promotionDesc;//优惠描述

    public String ownerLabel; // 持有者标题

    public String ownerMask; // 持有者Mask

    public String needCombinDesc; // 组合支付描述

    public BankCardInfo bankCardInfo; // 银行卡信息

    public String payEnum;

    public boolean needCheckPwd; // 是否需要校验支付密码

    public boolean needCombin; // 是否需要支付渠道组合

    public boolean needTdSigned = false;

    /**
     * Derived from commendPayWay, not from the needCheckPwd field. The two can disagree, and
     * needCheck uses the field.
     */
    public boolean isNeedCheckPwd() {
        return "mobilePwd".equals(commendPayWay) || "pcPwd".equals(commendPayWay);
    }

    /**
     * canUse and needConfirm default to true, so a response that leaves them out marks the channel
     * as usable and needing confirmation.
     */
    public boolean canUse = true;// 是否可用

    public boolean needConfirm = true;// 是否需要确认

    public boolean isNeedTdSigned() {
        return needTdSigned;
    }

    public void setNeedTdSigned(boolean needTdSigned) {
        this.needTdSigned = needTdSigned;
    }

    public boolean isBaiTiaoChannel() {
        return JDP_BAITIAO.equals(this.id);
    }

    public boolean isAddNewCardChannel(){
    	return JDP_ADD_NEWCARD.equals(this.id);
    }

    public boolean isSmallFree() {
        return "smallfree".equals(this.commendPayWay);
    }

    /**
     * True only when bank card info is present and marks CVV as needed at pay time.
     */
    public boolean needCheckBankCardInfo() {
        return bankCardInfo != null && bankCardInfo.isPayNeedCvv;
    }

    /**
     * True if a CVV check or a password check (by the needCheckPwd field) is needed.
     */
    public boolean needCheck() {
        return needCheckBankCardInfo() || needCheckPwd;
    }

    /**
     * ownerLabel、ownerMask 都不为空时有效
     */
    public boolean isOwnerInfoNotEmpty() {
        // Both values must be non-empty.
        return !TextUtils.isEmpty(this.ownerLabel) && !TextUtils.isEmpty(this.ownerMask);
    }
}
