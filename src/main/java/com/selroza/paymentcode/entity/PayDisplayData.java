/*
 * Serializable content for the pay result page: amount, payable amount, descriptions, goods lines
 * and optional H5 page data.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;
import java.util.List;

public class PayDisplayData implements Serializable {
    public String amount;
    public String orderPayDesc;
    public String summary;
    public List<GoodsInfo> goodsInfo;
    public String h5PageData;
    public boolean isH5SucPage;
    public String h5DataType;
    public String shouldPay; // 应付金额

    private static final long serialVersionUID = 1L;

}
