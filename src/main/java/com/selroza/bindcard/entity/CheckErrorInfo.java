/*
 * One button of a control dialog: its text, the btnLink string that ControlInfo.onButtonClick
 * switches on, and an optional pay channel or action.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 支付交易校验返回数据
 */
public class CheckErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public ActionInfo actionInfo;
    public String module;
    public String btnText;
    public CPPayChannel payChannel;
    public String btnLink;

    public boolean isUrl = false;
    /**
     * Same value as ControlInfo.NONE, which onButtonClick treats as no action.
     */
    public static final String CONTROL_EMPTY = "NONE";

    /**
     * When btnLink equals this value, onButtonClick finishes the activity.
     */
    public static final String CONTROL_FINISH = "FINISH";
}
