/*
 * Plain serializable data for one title-bar action; CPTitleBar and TitleActionMenu read its title,
 * image and resource id to build a button or a menu row.
 */
package com.jd.pay.jdpaysdk.widget.title;

import java.io.Serializable;

/**
 * 标题栏右侧的一个功能：文字或图片，点击时执行的网页函数名
 */
public class CPAction implements Serializable {

    public String menuTitle;
    /**
     * 图片地址
     */
    public String menuImage;
    /**
     * 本地图片，没有图片地址时使用
     */
    public int imgResId;
    /**
     * 点击时执行的网页函数名
     */
    public String menuAction;
}
