/*
 * Singleton protocol for bind-card requests that registers five request classes with
 * CPProtocolGroup. Each class is tied to a URL looked up by key in UrlConfig and to the classes
 * its response is parsed into. Registration runs inside every getInstance call, so a caller must
 * obtain the instance before sending any of these requests, and the URLs are read again on each
 * call.
 */
package com.selroza.bindcard.protocol;

import com.jd.pay.jdpaysdk.core.config.UrlConfig;
import com.selroza.bindcard.entity.CPCardBinInfo;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.entity.JDPBindCardResultData;
import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;

/**
 * 绑卡的协议，接口在付款码的基础地址下
 */
public class CounterProtocol implements CPProtocol {

    /**
     * Created eagerly with the class; getInstance re-registers the actions and hands back this one
     * object.
     */
    private static final CounterProtocol instance = new CounterProtocol();

    private CounterProtocol() {
    }

    /**
     * 每次调用都按当前PayEnvironment的基础地址重新注册接口
     */
    public static CounterProtocol getInstance() {
        initProtocolGroupActions();
        return instance;
    }

    /**
     * The user-info action lists only JDPBindCardResultData, while the other four also list String
     * and ControlInfo after their result class.
     */
    private static void initProtocolGroupActions() {
        //查询绑卡用户信息
        CPProtocolGroup.addAction(JDPUserInfoParam.class, new CPProtocolAction(UrlConfig.getUrl("bindCardUserInfo"), false, JDPBindCardResultData.class));
        //校验银行卡（卡bin）
        CPProtocolGroup.addAction(JDPVerifyCardBinParam.class, new CPProtocolAction(UrlConfig.getUrl("verifyCardBin"), false, CPCardBinInfo.class, String.class, ControlInfo.class));
        //查询卡bin
        CPProtocolGroup.addAction(CPCardBinParam.class, new CPProtocolAction(UrlConfig.getUrl("queryCardBin"), false, CPCardBinInfo.class, String.class, ControlInfo.class));
        //绑卡鉴权，发送短信验证码
        CPProtocolGroup.addAction(CPPayParamAuth.class, new CPProtocolAction(UrlConfig.getUrl("bindCardSendMsg"), false, CPPayResponse.class, String.class, ControlInfo.class));
        //绑卡确认
        CPProtocolGroup.addAction(CPPayConfirmAuthParam.class, new CPProtocolAction(UrlConfig.getUrl("bindCardConfirm"), false, CPPayResponse.class, String.class, ControlInfo.class));
    }

    /**
     * Left empty: the actions are registered in getInstance, not through the group passed here.
     */
    @Override
    public void load(CPProtocolGroup protocolGroup) {

    }
}
