package com.selroza.paymentcode.ui;

import com.talrinor.maframe.UIData;

public class PaymentCodeUiData implements UIData {

	private static final long serialVersionUID = 1L;

	public String pageTitle;
	public String refreshTitle;
	public String refreshContent;
	public String billInfo;
	public boolean needBind;

	// 默认路径
    public String url = "";
    public String title = "";
}
