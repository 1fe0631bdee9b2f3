/*
 * Serializable control response: message title, content, error code and display style, plus a list
 * of CheckErrorInfo entries. The string constants are the exact values these fields and next-step
 * strings are matched against.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 控制返回数据类
 */
public class ControlInfo implements Serializable {

    /**
     * 积压控制字段
     **/
    public static final String CONTROL_CHANGEPHONE = "CHECKMOBILE";
    /**
     * Each constant is matched as an exact, case-sensitive string, so callers should compare
     * against the constant rather than retype the literal.
     */
    public static final String CONTROL_MODIFYCARD = "MODIFYCARDINFO";
    public static final String CONTROL_PAY_COMPLETE_BANKCARD = "COMPLETEBANKCARD"; //积压支付补全银行卡信息
    public static final String CONTROL_PAY_TO_SUCCESS_PAGE = "TOSUCCESSPAGE"; //前往支付成功页
    public static final String CONTROL_PAY_CLOSE_COUNTER = "CLOSECOUNTER";

    /**
     * Marks an empty or error result, as opposed to the action values that follow.
     */
    public static final String NONE = "NONE"; //空结果，错误结果
    public static final String CLOSESDK = "CLOSESDK"; //关闭sdk
    public static final String TOPAYHOME = "TOPAYHOME";
    public static final String FAILEDCLOSE = "FAILEDCLOSE";//关闭弹窗。
    public static final String TOADDCARDINDEX = "TOADDCARDINDEX";
    public static final String TOADDCARDCLEAR = "TOADDCARDCLEAR";
    public static final String CONTINUEPAY = "CONTINUEPAY";//只做继续支付，不提示
    public static final String RECOMMEND = "RECOMMEND";
    /**
     * The stored value is spelled VERCITAL and is matched exactly as written; it pairs with ACROSS
     * for controlStyle.
     */
    public static final String CONTROL_STYLE_VERTICAL = "VERCITAL"; //纵向
    public static final String CONTROL_STYLE_ACROSS = "ACROSS"; //横向
    public static final String CONTROL_BACK_TO_COMPLETE = "BACKTOCOMPLETE"; //返回绑卡

    /**
     * 消息标题
     */
    public String msgTitle;
    /**
     * 消息内容
     */
    public String msgContent;
    /**
     * 消息码
     */
    public String errorCode;
    /**
     * 载体显示：纵向/横向
     */
	public String controlStyle;

    /**
     * Declared among the instance fields but static, so it is a shared constant like the ones
     * above.
     */
    public static final String JDP_PAY_RESULT_GUIDE_PAYTYPE = "GUIDEPAYTYPE";

    public List<CheckErrorInfo> controlList;

    private static final long serialVersionUID = 1L;

}
