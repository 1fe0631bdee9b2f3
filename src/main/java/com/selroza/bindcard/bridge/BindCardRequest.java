/*
 * Network gateway for bind-card calls, built on the SDK's BaseModel. Each method hands a parameter
 * object and a result handler to onlineExecute, which performs the call and reports through the
 * handler's callbacks. The class-level static block registers the counter protocol once, when the
 * class is loaded.
 */
package com.selroza.bindcard.bridge;

import android.content.Context;

import com.jd.pay.jdpaysdk.core.model.BaseModel;
import com.jd.pay.jdpaysdk.core.net.ProtocolRegistry;
import com.selroza.bindcard.entity.CPCardBinInfo;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.entity.JDPBindCardResultData;
import com.selroza.bindcard.protocol.CPCardBinParam;
import com.selroza.bindcard.protocol.CPOrderPayParam;
import com.selroza.bindcard.protocol.CPPayConfirmAuthParam;
import com.selroza.bindcard.protocol.CPPayParamAuth;
import com.selroza.bindcard.protocol.CounterProtocol;
import com.selroza.bindcard.protocol.JDPUserInfoParam;
import com.selroza.bindcard.protocol.JDPVerifyCardBinParam;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.TypedResultHandler;

public class BindCardRequest extends BaseModel {

    static {
        // Runs once per class load, before any instance exists, so the protocol is registered
        // before the first onlineExecute call.
        ProtocolRegistry.addProtocol(CounterProtocol.getInstance());
    }

    public BindCardRequest(Context context) {
        super(context);

    }

    /**
     * Builds the card-bin query from the card number and holder name. When the pay parameters are
     * present, it also copies the app id and the pay parameters from them.
     */
    public void queryCardBin(CPOrderPayParam payParam, String cardNumber, String userName,
                             String certType, TypedResultHandler<CPCardBinInfo, String, ControlInfo> handler) {
        CPCardBinParam param = new CPCardBinParam();
        param.cardNo = cardNumber;
        param.cardHolder = userName;
        param.token = certType;
        // With a null payParam the request is still sent, without appId or payParam.
        if (null != payParam) {
            param.appId = payParam.appId;
            param.payParam = payParam.payParam;
        }
        onlineExecute(param, handler);
    }

    public void queryUserInfo(JDPUserInfoParam param, ResultHandler<JDPBindCardResultData> resultHandler) {
        onlineExecute(param, resultHandler);
    }

    /**
     * 校验银行卡
     */
    public void verifyCardBin(JDPVerifyCardBinParam param, TypedResultHandler<CPCardBinInfo, String, ControlInfo> resultHandler) {
        // Unlike queryCardBin, the caller builds the whole parameter object, and it is sent
        // unchanged.
        onlineExecute(param, resultHandler);
    }

    /**
     * 身份认证
     */
    public void payAuth(CPPayParamAuth paramAuth, TypedResultHandler<CPPayResponse, String, ControlInfo> resultHandler) {
        // Called by BindCardPayModel.auth with an AuthResultHandler.
        onlineExecute(paramAuth, resultHandler);
    }

    /**
     * 确认认证
     */
    public void confirmPayAuth(CPPayConfirmAuthParam confirmAuthParam,
                               TypedResultHandler<CPPayResponse, String, ControlInfo> resultHandler) {
        // Called by BindCardPayModel.confirmAuth with a ConfirmAuthResultHandler.
        onlineExecute(confirmAuthParam, resultHandler);
    }


}
