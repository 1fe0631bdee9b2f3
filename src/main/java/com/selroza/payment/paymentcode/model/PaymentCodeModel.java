/*
 * Issues the payment-code network requests: each method builds a request parameter object, copies
 * in the token and other inputs, and hands it to onlineExecute or runs mNetClient.payExecute
 * itself on PaySdkCore's executor. The static block registers PaymentCodeProtocol with
 * ProtocolRegistry when the class loads, and also a mock protocol when PaySdkCore.mockEnabled is
 * set. Several sensitive fields, such as passwords and payment codes, pass through
 * SensitiveDataEncoder before sending. entrance22 and openPaymentCode also keep the locally stored
 * LoginHistoryData in step, merging the seed from a successful response and saving it back through
 * LoginHistoryStore before the caller is notified.
 */
package com.selroza.payment.paymentcode.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.PaySdkCore;
import com.jd.pay.jdpaysdk.core.model.BaseModel;
import com.jd.pay.jdpaysdk.core.support.ProtocolRegistry;
import com.jd.pay.jdpaysdk.util.security.SensitiveDataEncoder;
import com.selroza.payment.paymentcode.JDPayCode;
import com.selroza.payment.paymentcode.entity.AKSPayCodeData;
import com.selroza.payment.paymentcode.entity.CardsInfo;
import com.selroza.payment.paymentcode.entity.CheckErrorInfo;
import com.selroza.payment.paymentcode.entity.ControlInfo;
import com.selroza.payment.paymentcode.entity.LoginHistoryData;
import com.selroza.payment.paymentcode.entity.PayChannel;
import com.selroza.payment.paymentcode.entity.PayCodeCloseResultData;
import com.selroza.payment.paymentcode.entity.PayIndexControl;
import com.selroza.payment.paymentcode.entity.PayResultData;
import com.selroza.payment.paymentcode.entity.PaymentcodeInfo;
import com.selroza.payment.paymentcode.entity.RepeatSmsCodeResultData;
import com.selroza.payment.paymentcode.entity.SeedEncodeInfo;
import com.selroza.payment.paymentcode.entity.ServerTimeInfo;
import com.selroza.payment.paymentcode.protocol.AKSpushDataParam;
import com.selroza.payment.paymentcode.protocol.GetPaymentcodeInfoParam;
import com.selroza.payment.paymentcode.protocol.GetServerTimeInfoParam;
import com.selroza.payment.paymentcode.protocol.GetUserCardListParam;
import com.selroza.payment.paymentcode.protocol.LargeAmountSMSVerifyParam;
import com.selroza.payment.paymentcode.protocol.OpenPaymentcodeParam;
import com.selroza.payment.paymentcode.protocol.PaymentCodeProtocol;
import com.selroza.payment.paymentcode.protocol.QueryPayResultParam;
import com.selroza.payment.paymentcode.protocol.RepeatSmsCodeParam;
import com.selroza.payment.paymentcode.protocol.SetBizPayMethodParam;
import com.selroza.payment.paymentcode.protocol.SetMobilePayPwdParam;
import com.selroza.payment.paymentcode.protocol.SetPaymentcodeSwitchParam;
import com.selroza.payment.paymentcode.protocol.SignAgreementParam;
import com.selroza.payment.paymentcode.protocol.UpdatePaymentCodeSeedParam;
import com.selroza.payment.paymentcode.protocol.VerifyPayParam;
import com.selroza.payment.paymentcode.storage.LoginHistoryStore;
import com.branorio.network.ResultCallbackAdapter;
import com.branorio.network.TypedResultCallbackAdapter;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.ResultNotifyTask;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.maframe.TypedResultNotifier;

import java.util.List;

/**
 * 付款码相关网络请求
 */
public class PaymentCodeModel extends BaseModel {
	
	static {
		// The static initializer runs once, on first use of the class and before any constructor,
		// so registration is in place before this model sends its first request.
		ProtocolRegistry.addProtocol(new PaymentCodeProtocol());
		if (PaySdkCore.mockEnabled) {
			// The mock is registered under a label together with a real PaymentCodeProtocol
			// instance.
			ProtocolRegistry.addMockProtocol("付款码",new com.selroza.payment.paymentcode.mock.MockPaymentCodeProtocol(),
			new PaymentCodeProtocol());
		}
	}
	public PaymentCodeModel(Context context) {
		super(context);
	}

	/**
	 * 获取付款码页面信息接口
	 * 
	 */
	public void entrance(final String token,
			TypedResultHandler<PaymentcodeInfo, String, PayIndexControl> handler) {
		GetPaymentcodeInfoParam mGetPaymentcodeInfoParam = new GetPaymentcodeInfoParam();
		mGetPaymentcodeInfoParam.token = token;
		// JDPayCode.randomEncodeData is read when the method is called, so the value sent is
		// whatever it holds at that moment.
		mGetPaymentcodeInfoParam.data = JDPayCode.randomEncodeData;
		onlineExecute(mGetPaymentcodeInfoParam, handler);
	}
    /**
     * Sends the same request as entrance but calls payExecute synchronously on an executor thread,
     * so the stored login history can be updated before the handler is called.
     */
    public void entrance22(final String token,final TypedResultHandler<PaymentcodeInfo, String, PayIndexControl> handler){
        new ResultNotifyTask<PaymentcodeInfo, String, PayIndexControl>(handler) {
            @Override
            protected void onExecute() {
                PaySdkCore.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                            GetPaymentcodeInfoParam mGetPaymentcodeInfoParam = new GetPaymentcodeInfoParam();
                            mGetPaymentcodeInfoParam.pin = SensitiveDataEncoder.encode(mGetPaymentcodeInfoParam.pin);
                            mGetPaymentcodeInfoParam.token = token;
                            mGetPaymentcodeInfoParam.data = JDPayCode.randomEncodeData;
                            Result<PaymentcodeInfo> mNetReturn =
                            		mNetClient.payExecute(mGetPaymentcodeInfoParam);
                        	// Only a response with code 0 and a non-null body updates local
                        	// storage; failures go straight to the handler.
                        	if(mNetReturn!=null && mNetReturn.code==0 && mNetReturn.obj!=null){
                        		LoginHistoryStore historyStore = new LoginHistoryStore();
                        		LoginHistoryData data = historyStore.load();
                        		// With no saved history nothing is written, but the result is
                        		// still delivered below.
                        		if(data!=null){
            						// Keeps the previously stored seed when the response has none;
            						// for example, a stored seed "abc" and an empty response seed
            						// leave the response object holding "abc".
            						if(data.mPaymentcodeInfo!=null && 
            								TextUtils.isEmpty(mNetReturn.obj.seed))
            							mNetReturn.obj.seed = data.mPaymentcodeInfo.seed;
            						mNetReturn.obj.setTimeDiffer(0);
            						// The response object replaces the stored info whole, so any
            						// other stored fields are overwritten.
            						data.mPaymentcodeInfo = mNetReturn.obj;
            						historyStore.save(data);
            					}
            				}
                            // Called on the executor thread for success and failure alike, after
                            // any save above has finished.
                            new ResultCallbackAdapter<PaymentcodeInfo>(handler).callback
                            (mNetReturn);
                    }
                });
            }
        }.execute(mContext);
    }

	/**
	 * 获取服务器时间接口
	 * 
	 */
	public void getServerTimeInfo(final ResultNotifier<ServerTimeInfo> handler) {
		// This request carries no fields of its own.
		GetServerTimeInfoParam mGetServerTimeInfoParam = new GetServerTimeInfoParam();
		onlineExecute(mGetServerTimeInfoParam, handler);
	}

	/**
	 * 签署协议接口
	 * 
	 */
	public void signAgreement(final String token,
			final ResultNotifier<PaymentcodeInfo> handler) {
		SignAgreementParam mSignAgreementParam = new SignAgreementParam();
		mSignAgreementParam.token = token;
		onlineExecute(mSignAgreementParam, handler);
	}

	/**
	 * 开启付款码接口
	 * 
	 */
	public void openPaymentCode2(final String token, final String password, final String activeCode,
			final String openResult,final ResultNotifier<PaymentcodeInfo> handler) {
		OpenPaymentcodeParam mOpenPaymentcodeParam = new OpenPaymentcodeParam();
		mOpenPaymentcodeParam.token = token;
		// This variant encodes both password and activeCode; openPaymentCodeForCheck and
		// openPaymentCode send activeCode as given.
		mOpenPaymentcodeParam.password = SensitiveDataEncoder.encode(password);
		mOpenPaymentcodeParam.activeCode = SensitiveDataEncoder.encode(activeCode);
		mOpenPaymentcodeParam.openResult = openResult;
		onlineExecute(mOpenPaymentcodeParam, handler);
	}
	
	/**
	 * 开启付款码接口（结果控制信息为ControlInfo）
	 * 
	 */
	public void openPaymentCodeForCheck(final String token, final String password, final String activeCode,
			final String openResult,final TypedResultNotifier<PaymentcodeInfo, String, ControlInfo> handler) {
		OpenPaymentcodeParam mOpenPaymentcodeParam = new OpenPaymentcodeParam();
		mOpenPaymentcodeParam.token = token;
		mOpenPaymentcodeParam.password = SensitiveDataEncoder.encode(password);
		mOpenPaymentcodeParam.activeCode = activeCode;
		mOpenPaymentcodeParam.openResult = openResult;
		onlineExecute(mOpenPaymentcodeParam, handler);
	}

    /**
     * Opens the payment code and, on success, makes sure the stored login history holds a seed
     * before the handler is told. The handler's extra result type is a list of CheckErrorInfo.
     */
    public void openPaymentCode(final String token, final String password, final String activeCode,
        final String openResult,final TypedResultNotifier<PaymentcodeInfo, String, List<CheckErrorInfo>> handler) {
        OpenPaymentcodeParam mOpenPaymentcodeParam = new OpenPaymentcodeParam();
        mOpenPaymentcodeParam.token = token;
        mOpenPaymentcodeParam.password = SensitiveDataEncoder.encode(password);
        mOpenPaymentcodeParam.activeCode = activeCode;
        mOpenPaymentcodeParam.openResult = openResult;
		// Captured in seconds before the request is sent and passed to setTimeDiffer on whichever
		// info object ends up stored.
		final long startTime = System.currentTimeMillis()/1000;
        onlineExecute(mOpenPaymentcodeParam, new TypedResultCallbackAdapter<PaymentcodeInfo, String, List<CheckErrorInfo>>(handler){

            @Override
            public void callback(Result<PaymentcodeInfo> result) {
					// Only a successful response with a body changes storage; any other result is
					// passed through untouched.
					if(result!=null && result.code==0 &&  result.obj!=null){
					LoginHistoryStore historyStore = new LoginHistoryStore();
					LoginHistoryData data = historyStore.load();
					if(data!=null){
						// A seed in the response takes priority over the stored one.
						if(!TextUtils.isEmpty(result.obj.seed)){
							result.obj.setTimeDiffer(startTime);
							data.mPaymentcodeInfo = result.obj;
						}else {
							// Otherwise the stored seed is copied into the response so the saved
							// record still has one.
							if (data.mPaymentcodeInfo != null && !TextUtils.isEmpty(data.mPaymentcodeInfo.seed)) {
								result.obj.seed = data.mPaymentcodeInfo.seed;
								result.obj.setTimeDiffer(startTime);
								data.mPaymentcodeInfo = result.obj;
							}else{//本地seed为空，重新请求seed
								// With no seed from either source, a second request fetches the
								// page info synchronously inside this callback; its body is stored
								// only if that request succeeds.
								GetPaymentcodeInfoParam mGetPaymentcodeInfoParam = new GetPaymentcodeInfoParam();
								mGetPaymentcodeInfoParam.token = token;
								mGetPaymentcodeInfoParam.data = JDPayCode.randomEncodeData;
								Result<PaymentcodeInfo> mNetReturn =
										mNetClient.payExecute(mGetPaymentcodeInfoParam);
								if (mNetReturn != null && mNetReturn.code == 0 && mNetReturn.obj != null) {
									mNetReturn.obj.setTimeDiffer(startTime);
									data.mPaymentcodeInfo = mNetReturn.obj;
								}
							}
						}
						// Saved in every branch; if the follow-up request fails, the old record is
						// written back with mPaymentcodeInfo left as it was.
						historyStore.save(data);
					}

				}
                // The handler receives the original open result, not the follow-up response.
                super.callback(result);
            }
        });
    }

	/**
	 * 关闭付款码接口
	 */
	public void closePaymentCode(final String token,
			final ResultNotifier<PayCodeCloseResultData> handler) {
		SetPaymentcodeSwitchParam mSetPaymentcodeSwitchParam = new SetPaymentcodeSwitchParam();
		mSetPaymentcodeSwitchParam.token = token;
		// The adapter's callback override only forwards to the parent, so the handler sees the raw
		// result.
		onlineExecute(
				mSetPaymentcodeSwitchParam,
				new ResultCallbackAdapter<PayCodeCloseResultData>(
						handler) {

					@Override
					public void callback(Result<PayCodeCloseResultData> mNetReturn) {
						super.callback(mNetReturn);
					}

				});
	}
	
	/**
	 * 设置业务付款方式
	 * @param channel PayChannel类型
	 * @param handler	回调，Message.what为返回码，成功时obj为返回数据，否则为错误信息。
	 */
	public void setPayMethod(final String token, final PayChannel channel,
			final String bizData, final Handler handler) {
		// The task is given a null notifier; the outcome goes to the Android Handler as a Message
		// instead.
		final ResultNotifyTask<Void, String, Void> mResultNotifyTasl = new ResultNotifyTask<Void, String, Void>(
				null) {
			@Override
			protected void onExecute() {
				PaySdkCore.getExecutor().execute(new Runnable() {
					
					@Override
					public void run() {
						SetBizPayMethodParam iSetBizPayMethodParam = new SetBizPayMethodParam();
						// Copies the channel's type, id, sign and token into the request, so
						// channel must be non-null.
						iSetBizPayMethodParam.channelType = channel.channelType;
						iSetBizPayMethodParam.channelId = channel.channelId;
						iSetBizPayMethodParam.channelSign = channel.channelSign;
						iSetBizPayMethodParam.data = JDPayCode.randomEncodeData;
						iSetBizPayMethodParam.token = token;
						iSetBizPayMethodParam.bizData = bizData;
						iSetBizPayMethodParam.channelToken = channel.channelToken;
							Message msg= new Message();
						try {
							// Runs synchronously on the executor thread; the raw Result type
							// leaves obj untyped.
							Result mReturn = mNetClient
									.payExecute(iSetBizPayMethodParam);
							// what carries the server code; obj is the body on code 0 and the
							// server message otherwise.
							msg.what = mReturn.code;
							if (mReturn.code == 0) {
								msg.obj = mReturn.obj;
							}else{
								msg.obj = mReturn.message;
							}
						} catch (Exception e) {
							// Any exception, including a null result failing at mReturn.code, is
							// reported as what = -1 with a null obj.
							msg.what = -1;
							msg.obj = null;
						}
						// Posted from the executor thread; the Handler processes it on the thread
						// of its own Looper.
						handler.sendMessage(msg);
					}
				});
			}
		};
		mResultNotifyTasl.execute(mContext);
	}
	
	/**
	 * 重复发送短信验证码。
	 */
	public void repeatSmsCode(final String token,final String openResult,final ResultNotifier<RepeatSmsCodeResultData>handler){
		RepeatSmsCodeParam mRepeatSmsCodeParam = new RepeatSmsCodeParam();
		mRepeatSmsCodeParam.token = token;
		mRepeatSmsCodeParam.pin = SensitiveDataEncoder.encode(mRepeatSmsCodeParam.pin);
		mRepeatSmsCodeParam.openResult = openResult;
		onlineExecute(mRepeatSmsCodeParam,handler);
	}

	/**
	 * 查询付款结果
	 * 
	 * 
	 */
	public void queryPayResult(final String token, final String seed,
			final String paymentCode, final String tdSignedData,
			final ResultNotifier<PayResultData> handler) {
		QueryPayResultParam mQueryPayResultParam = new QueryPayResultParam();
		mQueryPayResultParam.token = token;
		// Only the payment code is encoded; seed and tdSignedData are sent as passed.
		mQueryPayResultParam.paymentCode = SensitiveDataEncoder.encode(paymentCode);
		mQueryPayResultParam.seed = seed;
		mQueryPayResultParam.tdSignedData = tdSignedData;
		onlineExecute(mQueryPayResultParam, handler);
	}
	/**
	 * 获取银行卡列表
	 * 
	 * 
	 */
	public void getCardList(final String token, final ResultNotifier<CardsInfo> handler) {
		GetUserCardListParam mGetUserCardListParam = new GetUserCardListParam();
		mGetUserCardListParam.token = token;
		onlineExecute(mGetUserCardListParam, handler);
	}

	/**
	 * 大额控制短信验证
	 * 
	 */
	public void largeAmountSMSVerify(final String code, final String cpTradeNum, final ResultNotifier<Void> handler) {
		// This request carries the verification code and trade number but no token.
		LargeAmountSMSVerifyParam mLargeAmountSMSVerifyParam = new LargeAmountSMSVerifyParam();
		mLargeAmountSMSVerifyParam.code = code;
		mLargeAmountSMSVerifyParam.cpTradeNum = cpTradeNum;
		onlineExecute(mLargeAmountSMSVerifyParam, handler);
	}

	/**
	 * 上传付款码采集数据
	 */
	public void pushAKSData(final List<AKSPayCodeData> payCodeList,final String collectType,final String token,
							final ResultNotifier<Void> handler) {
		AKSpushDataParam akSpushDataParam = new AKSpushDataParam();
		akSpushDataParam.pin = SensitiveDataEncoder.encode(akSpushDataParam.pin);
		akSpushDataParam.token = token;
		akSpushDataParam.collectType = collectType;
		// The list is attached as passed.
		akSpushDataParam.payCodeList = payCodeList;
		onlineExecute(akSpushDataParam, handler);
	}

	/**
	 * 获取seed更新，结果通过handler消息返回：
	 * Message.what为返回码，成功时obj为返回数据，否则为错误信息。
	 *
	 */
	public void updateSeed(final String token,final String channelType,final String channelId,final String channelSign,
						   final Handler handler){
		// Same request as updateSeed_1, but the result is delivered as a Message to an Android
		// Handler rather than a ResultNotifier.
		final ResultNotifyTask<Void, String, Void> mResultNotifyTasl = new ResultNotifyTask<Void, String, Void>(
				null) {
			@Override
			protected void onExecute() {
				PaySdkCore.getExecutor().execute(new Runnable() {

					@Override
					public void run() {
						UpdatePaymentCodeSeedParam param = new UpdatePaymentCodeSeedParam();
						param.token = token;
						param.channelType=channelType;
						param.channelId=channelId;
						param.channelSign=channelSign;
						Result mReturn = mNetClient.payExecute(param);
						Message msg= new Message();
						// A null result becomes what = -1 with obj left null; unlike setPayMethod,
						// there is no try block, so an exception from payExecute is not turned
						// into a message.
						if (mReturn == null) {
							msg.what = -1;
						} else {
							msg.what = mReturn.code;
							if (mReturn.code == 0) {
								msg.obj = mReturn.obj;
							}else{
								msg.obj = mReturn.message;
							}
						}

						handler.sendMessage(msg);
					}
				});
			}
		};
		mResultNotifyTasl.execute(mContext);
	}

	/**
	 * 获取seed更新，结果通过ResultNotifier回调返回。
	 *
	 */
	public void updateSeed_1(final String token, final String channelType, final String channelId, final String channelSign,
							   final ResultNotifier<SeedEncodeInfo> handler) {
		// Sends the same request as updateSeed through onlineExecute, delivering a SeedEncodeInfo
		// to the notifier.
		UpdatePaymentCodeSeedParam param = new UpdatePaymentCodeSeedParam();
		param.token = token;
		param.channelType = channelType;
		param.channelId = channelId;
		param.channelSign = channelSign;
		onlineExecute(param, handler);
	}

	/**
	 * CP传入手机联机密码
	 *
	 *
	 */
	public void setMobilePayPwd(final String mobilePwd,final String token,final String bizTokenKeyValue,
			final ResultNotifier<Void> handler) {
		SetMobilePayPwdParam mSetMobilePayPwdParam = new SetMobilePayPwdParam();
		mSetMobilePayPwdParam.mobilePwd = mobilePwd;
		mSetMobilePayPwdParam.token = token;
		mSetMobilePayPwdParam.bizTokenKeyValue = bizTokenKeyValue;
		onlineExecute(mSetMobilePayPwdParam, handler);
	}

	/**
	 * VerifyPayParam参数支付
	 *
	 */
	public void verifyPayParam(VerifyPayParam param,final ResultNotifier<PayResultData> handler) {
		// The caller builds the whole parameter object; it is sent unchanged.
		onlineExecute(param, handler);
	}

}
