/*
 * Holds one button that the server returns in a control list, with its text, link, action details,
 * related module and whether the link is an H5 page. The static strings name control values that
 * responses are compared against.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class CheckErrorInfo implements Serializable {
    private static String CLOSE = "CLOSE";
    private static String NEEDBINDCARD = "NEEDBINDCARD";
    private static String NEEDAUTHBINDCARD = "NEEDAUTHBINDCARD";
    private static String NEEDAUTH = "NEEDAUTH";
    /**
     * Same value as ControlInfo.NONE. CONTROL_FINISH matches the "FINISH" that
     * PaymentCodeEntranceInfo.canUse checks.
     */
    public static final String CONTROL_EMPTY = "NONE";
    public static final String CONTROL_FINISH = "FINISH";

    /**
     * 按钮显示文案
     */
    public String btnText;
    /**
     * 按钮行为
     */
    public String btnLink;

    /**
     * Carries a name, an H5Url and an extraValue for the button's action.
     */
    public ActionInfo actionInfoModel;

    /**
     * 关联的模块名称
     */
    public String module;

    /**
     * 这里的连接是H5的页面
     */
    public boolean isUrl;

    private static final long serialVersionUID = 1L;

}
