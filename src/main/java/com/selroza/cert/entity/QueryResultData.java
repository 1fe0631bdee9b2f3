/*
 * Query response naming the next step, the default and current card ids, and the cards that must
 * be bound again.
 */
package com.selroza.cert.entity;

import java.io.Serializable;
import java.util.List;

public class QueryResultData implements Serializable {
	private static final long serialVersionUID = -8936073124245105100L;
	public String title;
	/**
	 * 底部文案
	 */
	public String commonTip;
	/**
	 * 直接跳转的步骤
	 */
	public String nextStep;// FINISH el NEEDAUTHBINDCARD
	/** 返回登录用户默认选择的(卡)
	 * userCardInfo中的cardId**/
	public String defaultUserInfo;
	/**银行卡ID**/
	public String cardId;
	/**返回需要重新绑卡**/
	public List<UserCardInfo> userCardInfos;
	
	
	/**
	 * Values that nextStep is compared with. Any other value, null included, matches none of them.
	 */
	public static final String FINISH="FINISH";
	public static final String NEEDAUTHBINDCARD="NEEDAUTHBINDCARD";
	public static final String NEEDCHECKSMS="NEEDCHECKSMS";

}
