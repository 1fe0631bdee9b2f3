/*
 * Sends the payment-code requests: each public method fills a protocol param, or takes one the
 * caller already built, and passes it with the caller's handler to the inherited onlineExecute,
 * which delivers the typed reply. No instance fields are kept, so calls share state only through
 * the static JDPayCode.randomEncodeData and JDPayCode.randomData. Those must already hold values
 * before entrance, getCardList, updateSeed or setPayMethod is called, because the methods copy or
 * use them without any check. The password-opening call runs its input through EncryptTool before
 * building the param.
 */
package com.selroza.paymentcode.model;

import android.content.Context;

import com.jd.pay.jdpaysdk.core.model.BaseModel;
import com.jd.pay.jdpaysdk.core.protocol.ProtocolRegistry;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.CardsInfo;
import com.selroza.paymentcode.entity.ControlInfo;
import com.selroza.paymentcode.entity.DealH5UrlResultData;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.entity.RepeatSmsCodeResultData;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.selroza.paymentcode.protocol.DealH5UrlParam;
import com.selroza.paymentcode.protocol.GetPaymentCodeInfoParam;
import com.selroza.paymentcode.protocol.GetUserCardListParam;
import com.selroza.paymentcode.protocol.OpenAfterPauseParam;
import com.selroza.paymentcode.protocol.OpenPaymentcodeParam;
import com.selroza.paymentcode.protocol.PaymentCodeProtocol;
import com.selroza.paymentcode.protocol.QueryPayResultParam;
import com.selroza.paymentcode.protocol.RepeatSmsCodeParam;
import com.selroza.paymentcode.protocol.SetBizPayMethodParam;
import com.selroza.paymentcode.protocol.SetMobilePayPwdParam;
import com.selroza.paymentcode.protocol.SetPaymentcodeSwitchParam;
import com.selroza.paymentcode.protocol.SignAgreementParam;
import com.selroza.paymentcode.protocol.UpdatePaymentCodeSeedParam;
import com.selroza.paymentcode.protocol.VerifyPayParam;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.TypedResultHandler;

/**
 * 付款码相关网络请求
 */
public class PaymentCodeModel extends BaseModel {

	static {
		// 类加载时注册付款码接口，先于任何请求
		ProtocolRegistry.addProtocol(new PaymentCodeProtocol());
	}

	public PaymentCodeModel(Context context) {
		super(context);
	}

	/**
	 * 获取付款码页面信息接口
	 */
	public void entrance(String codeType, boolean notNeedRiskCtrl, ResultHandler<PaymentCodeEntranceInfo> handler) {
		// notNeedRiskCtrl goes straight into isDisableRisk; encrypt is called with the plain
		// randomData only after all three fields are set, and the request is sent after that.
		GetPaymentCodeInfoParam param = new GetPaymentCodeInfoParam();
		param.codeType = codeType;
		param.isDisableRisk = notNeedRiskCtrl;
		// 会话密钥的加密形式，服务端据此加密种子
		param.data = JDPayCode.randomEncodeData;
		param.encrypt(JDPayCode.randomData);
		onlineExecute(param, handler);
	}

	/**
	 * 关闭付款码接口
	 */
	public void closePaymentCode(ResultHandler<PaymentCodeEntranceInfo> handler) {
		// Nothing is set on the switch param here; the reply is typed PaymentCodeEntranceInfo, the
		// same type entrance returns.
		onlineExecute(new SetPaymentcodeSwitchParam(), handler);
	}

	/**
	 * 签署协议接口
	 */
	public void signAgreement(SignAgreementParam param, ResultHandler<PaymentCodeEntranceInfo> handler) {
		// The caller builds and fills the agreement param, and it is sent unchanged.
		onlineExecute(param, handler);
	}

	/**
	 * 暂停后重新开通
	 */
	public void pauseToOpen(ResultHandler<PaymentCodeEntranceInfo> handler) {
		onlineExecute(new OpenAfterPauseParam(), handler);
	}

	/**
	 * 获取支付方式列表
	 */
	public void getCardList(String codeType, ResultHandler<CardsInfo> handler) {
		// Carries randomEncodeData like entrance, but encrypt is never called on this param.
		GetUserCardListParam param = new GetUserCardListParam();
		param.codeType = codeType;
		param.data = JDPayCode.randomEncodeData;
		onlineExecute(param, handler);
	}

	/**
	 * 获取最新付款码（种子）
	 */
	public void updateSeed(String codeType, String channelType, String channelId, String channelSign,
						   ResultHandler<SeedEncodeInfo> handler) {
		// The channel values are copied with no null check; as in entrance, encrypt runs last with
		// randomData, after data is set.
		UpdatePaymentCodeSeedParam param = new UpdatePaymentCodeSeedParam();
		param.codeType = codeType;
		param.channelType = channelType;
		param.channelId = channelId;
		param.channelSign = channelSign;
		param.data = JDPayCode.randomEncodeData;
		param.encrypt(JDPayCode.randomData);
		onlineExecute(param, handler);
	}

	/**
	 * 修改支付方式
	 *
	 * @param encBizData 已加密的业务数据
	 */
	public void setPayMethod(PayChannel channel, String encBizData, ResultHandler<SeedEncodeInfo> handler) {
		// Reads four fields of channel, so a null channel throws NullPointerException before any
		// request is built; encBizData is sent as bizData with no further change in this method,
		// and encrypt is not called.
		SetBizPayMethodParam param = new SetBizPayMethodParam();
		param.channelType = channel.channelType;
		param.channelId = channel.channelId;
		param.channelSign = channel.channelSign;
		param.channelToken = channel.channelToken;
		param.bizData = encBizData;
		param.data = JDPayCode.randomEncodeData;
		onlineExecute(param, handler);
	}

	/**
	 * 设置支付密码（密码在参数的onEncrypt中加密）
	 */
	public void setMobilePayPwd(String pwd, String bizTokenKeyValue, ResultHandler<Void> handler) {
		// The handler is typed Void, so a successful reply carries no data object; pwd is assigned
		// exactly as received.
		SetMobilePayPwdParam param = new SetMobilePayPwdParam();
		param.mobilePwd = pwd;
		param.bizTokenKeyValue = bizTokenKeyValue;
		onlineExecute(param, handler);
	}

	/**
	 * 开通付款码：校验支付密码
	 */
	public void openCodeCheckPWD(String pwd, String openResult,
								 TypedResultHandler<PaymentCodeEntranceInfo, String, ControlInfo> handler) {
		OpenPaymentcodeParam param = new OpenPaymentcodeParam();
		// The password is passed through EncryptTool.encryptStr before it is stored on the param;
		// the typed handler also receives a String and a ControlInfo alongside the entry info.
		param.password = EncryptTool.encryptStr(pwd);
		param.openResult = openResult;
		onlineExecute(param, handler);
	}

	/**
	 * 开通付款码：校验短信验证码
	 */
	public void openCodeCheckSMS(String activeCode, String openResult, ResultHandler<PaymentCodeEntranceInfo> handler) {
		// Same param type as openCodeCheckPWD, but activeCode is filled and password is left
		// unset.
		OpenPaymentcodeParam param = new OpenPaymentcodeParam();
		param.activeCode = activeCode;
		param.openResult = openResult;
		onlineExecute(param, handler);
	}

	/**
	 * 重发短信验证码
	 */
	public void repeatSmsCode(String openResult, ResultHandler<RepeatSmsCodeResultData> handler) {
		RepeatSmsCodeParam param = new RepeatSmsCodeParam();
		// Only openResult is set on the resend request.
		param.openResult = openResult;
		onlineExecute(param, handler);
	}

	/**
	 * 验证支付（大额支付密码）
	 */
	public void verifyPayParam(VerifyPayParam param, ResultHandler<PayResultData> handler) {
		onlineExecute(param, handler);
	}

	/**
	 * 查询支付结果
	 */
	public void queryPayResult(String payCode, ResultHandler<PayResultData> handler) {
		QueryPayResultParam param = new QueryPayResultParam();
		// The caller's payCode is sent in the paymentCode field.
		param.paymentCode = payCode;
		onlineExecute(param, handler);
	}

	/**
	 * 获取H5跳转地址
	 */
	public void dealH5Url(DealH5UrlParam param, ResultHandler<DealH5UrlResultData> handler) {
		onlineExecute(param, handler);
	}
}
