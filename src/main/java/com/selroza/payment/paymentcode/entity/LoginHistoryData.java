/*
 * Serializable login-history record: user id, account, source, notice timestamp, payment-code info
 * and the mobile pay password state.
 */
package com.selroza.payment.paymentcode.entity;

import java.io.Serializable;

/**
 * 登陆历史记录
 */
public class LoginHistoryData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The three states of mMobilePayPwdState: -1 not set, 0 closed, 1 open.
     */
    public static final int MOBILE_PAY_PWD_NOT_SET = -1;
    public static final int MOBILE_PAY_PWD_CLOSED = 0;
    public static final int MOBILE_PAY_PWD_OPEN = 1;
    /**
     * Shares the value 1 with MOBILE_PAY_PWD_OPEN, so each must be compared only against its own
     * field.
     */
    public static final int GESTURE_ALREADY_SET = 1;
    public static String GESTURE_PRETIX = "!";
    public String mUserId = null;
    public String mAccount = null;
    public String mSource = null;
    public String mNoticeTimeStamp = "";
    public PaymentcodeInfo mPaymentcodeInfo = null;
    /**
     * A fresh record starts as MOBILE_PAY_PWD_NOT_SET (-1).
     */
    public int mMobilePayPwdState = MOBILE_PAY_PWD_NOT_SET;

    /**
     * 重设登陆历史数据，如果传入的参数是null则标识未登陆
     *
     * @param res null 未登陆，不为空，则设为登陆后结果
     */
    public void resetData(LoginHistoryData res) {

    }

}
