/*
 * Client for certificate and real-name requests. Each of its eight methods hands its parameter
 * object and handler straight to onlineExecute. They differ only in the parameter class and result
 * types. The static block registers CertProtocol with ProtocolRegistry once, when the class is
 * initialised, so the protocol is in place before any instance sends a request. Three methods
 * report through a plain ResultHandler; the other five use a TypedResultHandler, also typed with
 * String and PayResultControl.
 */
package com.selroza.cert.request;

import android.content.Context;

import com.jd.pay.jdpaysdk.core.protocol.ProtocolRegistry;
import com.jd.pay.jdpaysdk.core.service.BaseService;
import com.selroza.cert.entity.AuthBindCardResultData;
import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.selroza.cert.entity.QueryResultData;
import com.selroza.cert.entity.VerifyCardNoResultData;
import com.selroza.cert.protocol.AuthBindCardAParam;
import com.selroza.cert.protocol.AuthVerifyParam;
import com.selroza.cert.protocol.CPPayParamAuthParam;
import com.selroza.cert.protocol.CertProtocol;
import com.selroza.cert.protocol.ConfirmAuthParam;
import com.selroza.cert.protocol.QueryUserInfoParam;
import com.selroza.cert.protocol.RealNameAuthConfirmParam;
import com.selroza.cert.protocol.RealNameAuthParam;
import com.selroza.cert.protocol.VerifyCardNoyParam;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.TypedResultHandler;

public class CertService extends BaseService {
    static {
        ProtocolRegistry.addProtocol(CertProtocol.getInstance());
    }
    public CertService(Context context) {
        super(context);
    }

    /**
     * The parameter class decides which request onlineExecute sends; the handler receives
     * QueryResultData.
     */
    public void queryUserInfo(QueryUserInfoParam param, ResultHandler<QueryResultData> handler){
        onlineExecute(param, handler);
    }

    /**
     * Realname auth, its confirmation, payAuth and confirmAuth all share this handler shape with
     * PayResultData as the result.
     */
    public void realNameAuth(RealNameAuthParam param, TypedResultHandler<PayResultData,String,PayResultControl> handler){
        onlineExecute(param, handler);
    }

    public void confirmRealNameAuth(RealNameAuthConfirmParam param, TypedResultHandler<PayResultData,String,PayResultControl> handler){
        onlineExecute(param, handler);
    }

    public void authBindCard(AuthBindCardAParam param, ResultHandler<AuthBindCardResultData> handler){
        onlineExecute(param, handler);
    }

    public void authVerify(AuthVerifyParam param, TypedResultHandler<AuthVerifyResultData,String,PayResultControl> handler){
        onlineExecute(param, handler);
    }

    public void verifyCardNo(VerifyCardNoyParam param, ResultHandler<VerifyCardNoResultData> handler){
        onlineExecute(param, handler);
    }

    public void payAuth(CPPayParamAuthParam param, TypedResultHandler<PayResultData,String,PayResultControl> handler){
        onlineExecute(param, handler);
    }

    public void confirmAuth(ConfirmAuthParam param, TypedResultHandler<PayResultData,String,PayResultControl> handler){
        onlineExecute(param, handler);
    }
}
