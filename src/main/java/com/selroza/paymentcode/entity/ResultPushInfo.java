/*
 * Holds a payment result as its next-step state in RESULT_NEST_STEP, order identifiers, an extra
 * code C and the payResultData. The predicates classify that state: isPaySuccess counts every step
 * except the four pending-check states as success. The isVerify and is...Verify methods each test
 * for a single step value, and isSetPayMode and isSMSVerify test C against two fixed codes.
 */
package com.selroza.paymentcode.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能描述：用于接收推送过来的json
 */
public class ResultPushInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * RESULT_NEST_STEP starts as this value, so an instance whose step is never set reports
     * isPaySuccess true and every step predicate false.
     */
    public static final String R_SUCCESS = "FINISH";
    public static final String R_FAIL = "NEEDCYCLECHECK";
    public static final String R_CHECK_WD = "NEEDCHECKPWD";
    public static final String R_CHECKFINGERPRINT = "NEEDCHECKFINGERPRINT";
    public static final String R_VERIFY = "I";
    public static final String R_INSTALL_CERT = "NEEDINSTALLCERT";

    /**
     * 系统流水号
     */
    public String tradeNo;

    /**
     * 商户订单号
     */
    public String outTradeNo;

    /**
     * 订单类型
     * 00 支付订单
     * 01 开通订单
     */
    public String orderType;

    /**
     * 商户号
     */
    public String merchantNo;

    /**
     * 交易结果/状态
     */
    public String RESULT_NEST_STEP = R_SUCCESS;

    /**
     * 扩展信息
     */
    public String D;

    /**
     * 支付结果数据
     */
    public PayResultData payResultData;

    public String C;

    private static final String C_CHANCE_MODE = "FKM99990";
    private static final String C_SMS_VERIFY = "FKM99984";

    /**
     * @return 支付是否成功，
     */
    public boolean isPaySuccess() {
        // Anything other than these four states counts as success, including null, "I" and
        // unknown values.
        return !(R_FAIL.equals(RESULT_NEST_STEP) || R_CHECK_WD.equals(RESULT_NEST_STEP)
                || R_CHECKFINGERPRINT.equals(RESULT_NEST_STEP) || R_INSTALL_CERT.equals(RESULT_NEST_STEP));
    }

    /**
     * R_VERIFY is "I", which isPaySuccess also accepts, so a verify state passes both checks.
     */
    public boolean isVerify() {
        return R_VERIFY.equals(RESULT_NEST_STEP);
    }

    /**
     * C must equal C_CHANCE_MODE exactly; a null or empty C gives false.
     */
    public boolean isSetPayMode() {
        if (TextUtils.isEmpty(C)) {
            return false;
        }
        return C.equals(C_CHANCE_MODE);
    }

    public boolean isSMSVerify() {
        // The guard is needed because equals is called on C itself, and a null C would throw.
        if (TextUtils.isEmpty(C)) {
            return false;
        }
        return C.equals(C_SMS_VERIFY);
    }

    public boolean isPWDVerify() {
        // equals is called on RESULT_NEST_STEP, so this guard keeps a null step from throwing; the
        // two methods below rely on the same guard.
        if (TextUtils.isEmpty(RESULT_NEST_STEP)) {
            return false;
        }
        return RESULT_NEST_STEP.equals(ResultPushInfo.R_CHECK_WD);
    }

    public boolean isINGERPRINTVerify() {
        if (TextUtils.isEmpty(RESULT_NEST_STEP)) {
            return false;
        }
        return RESULT_NEST_STEP.equals(ResultPushInfo.R_CHECKFINGERPRINT);
    }

    public boolean isNEEDINSTALLCERTVerify() {
        if (TextUtils.isEmpty(RESULT_NEST_STEP)) {
            return false;
        }
        return RESULT_NEST_STEP.equals(ResultPushInfo.R_INSTALL_CERT);
    }
}
