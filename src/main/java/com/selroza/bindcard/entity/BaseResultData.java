/*
 * Serializable base result with a list of MsgResultData and an MD5 value for the page's data.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class BaseResultData implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * 子数据列表
     */
    public ArrayList<MsgResultData> resultDataList;

    /**
     * 当前页面数据的Md5值
     */
    public String dataMd5;
}
