/*
 * Error-control result: code, title, message, layout style and the list of CheckErrorInfo buttons
 * to show.
 */
package com.selroza.cert.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 控件控制处理结果
 */
public class PayResultControl implements Serializable
{
    /** 控件显示错误码 */
    public String errorCode;
    /** 控件提示标题 */
    public String msgTitle;
    /** 控件提示内容 */
    public String msgContent;
    /** 控件排版样式 */
    public String controlStyle;

    /**
     * controlStyle must match this exact spelling.
     */
    public static final String CONTROL_STYLE_VERTICAL = "VERCITAL";
    /** 控件菜单列表 */
    public List<CheckErrorInfo> controlList;
}
