/*
 * UI data holder with public mutable fields that callers set directly. url and title start as
 * empty strings rather than null; the other strings default to null and the booleans to false.
 */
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

    // 弹框文案：忘记密码链接、标题、提示、手机号说明
    public String tipsText;
    public String leftBtnText;
    public String rightBtnText;
    public String phoneDesc;
    // 开通令牌（入口的openResult），校验时回传
    public String btnLink;
    // 返回时是否只关闭弹框（暂停状态）
    public boolean clickable;
}
