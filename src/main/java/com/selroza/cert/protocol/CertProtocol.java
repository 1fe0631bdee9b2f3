/*
 * Maps each certification request parameter class to its endpoint URL and response types by
 * registering actions with CPProtocolGroup. getInstance lazily creates the shared instance with
 * double-checked locking and then runs the registration on every call, which reload also does.
 * URLs come from CertUrl, which reads the PayEnvironment base URLs at the moment the actions are
 * built. This means a registration that runs after the environment changes picks up the current
 * bases.
 */
package com.selroza.cert.protocol;

import com.selroza.cert.entity.AuthBindCardResultData;
import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.selroza.cert.entity.QueryResultData;
import com.selroza.cert.entity.RepeatSmsCodeResultData;
import com.selroza.cert.entity.VerifyCardNoResultData;
import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;

/**
 * 认证SDK的协议
 */
public class CertProtocol implements CPProtocol {

    /**
     * Lazily created shared instance; it is volatile so that a thread taking the unlocked fast
     * path in getInstance sees a fully constructed object.
     */
    private static volatile CertProtocol singleton = null;
    private static CertProtocol instance = new CertProtocol();

    private CertProtocol() {
    }

    public static CertProtocol getInstance() {
        // Checked once without the lock so later calls skip synchronization, and again inside it
        // so that two racing threads create only one instance.
        if (singleton == null) {
            synchronized (CertProtocol.class) {
                if (singleton == null) {
                    singleton = new CertProtocol();
                }
            }
        }
        // Runs outside the null checks, so the actions are rebuilt from the current PayEnvironment
        // URLs each time the instance is fetched.
        initProtocolGroupActions();
        return singleton;
    }

    /**
     * Registers one action per parameter class: the first six use the realNameUrl base and the
     * last four use the paycodeUrl base. Actions that list String and PayResultControl after the
     * result class also declare the message and control types; setPayPassword passes null in place
     * of any response settings.
     */
    private static void initProtocolGroupActions() {

        //查询用户信息  queryUserInfo
        CPProtocolGroup.addAction(QueryUserInfoParam.class, new CPProtocolAction(CertUrl.certUrl("queryUserInfo"), false, QueryResultData.class));

        //实名认证请求 auth
        CPProtocolGroup.addAction(RealNameAuthParam.class, new CPProtocolAction(CertUrl.certUrl("auth"), false, PayResultData.class, String.class, PayResultControl.class));

        //实名认证确认请求 authConfirm
        CPProtocolGroup.addAction(RealNameAuthConfirmParam.class, new CPProtocolAction(CertUrl.certUrl("authConfirm"), false, PayResultData.class, String.class, PayResultControl.class));


        //认证绑卡  authBindCard
        CPProtocolGroup.addAction(AuthBindCardAParam.class, new CPProtocolAction(CertUrl.certUrl("authBindCard"), false, AuthBindCardResultData.class));
        //实名认证校验 authVerify
        CPProtocolGroup.addAction(AuthVerifyParam.class, new CPProtocolAction(CertUrl.certUrl("authVerify"), false, AuthVerifyResultData.class, String.class, PayResultControl.class));
        //校验支付银行卡
        CPProtocolGroup.addAction(VerifyCardNoyParam.class, new CPProtocolAction(CertUrl.certUrl("verifyCardNo"), false, VerifyCardNoResultData.class));

        //请求获取短信验证码--aucSendMsg
        CPProtocolGroup.addAction(CPPayParamAuthParam.class, new CPProtocolAction(CertUrl.payCodeUrl("aucSendMsg"), false, PayResultData.class, String.class, PayResultControl.class));
        //确认认证--aucConfirm
        CPProtocolGroup.addAction(ConfirmAuthParam.class, new CPProtocolAction(CertUrl.payCodeUrl("aucConfirm"), false, PayResultData.class, String.class, PayResultControl.class));
        //设置支付密码
        CPProtocolGroup.addAction(SetMobilePayPwdParam.class, new CPProtocolAction(CertUrl.payCodeUrl("setPayPassword"), null));
        //重发短信验证码
        CPProtocolGroup.addAction(RepeatSmsCodeParam.class, new CPProtocolAction(CertUrl.payCodeUrl("repeatSmsCode"), false, RepeatSmsCodeResultData.class));
    }


    /**
     * 重载协议
     */
    public void reload() {
        // Performs the same registration as getInstance, for callers that already hold the
        // instance.
        initProtocolGroupActions();
    }

    /**
     * Registration goes through the static CPProtocolGroup.addAction calls, so the group passed in
     * here is not used.
     */
    @Override
    public void load(CPProtocolGroup protocolGroup) {

    }
}
