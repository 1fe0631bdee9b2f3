/*
 * Mutable holder for the data shared by the certification pages: the request parameters, the
 * server results for query, bind card, verification and payment, and the certificate info that was
 * sent. Pages read and write its public fields directly, as CardInputFragment does with
 * bindCardResult, certInfo and verifyResult.
 */
package com.selroza.cert.ui;

import com.selroza.cert.JDPCertParam;
import com.selroza.cert.entity.AuthBindCardResultData;
import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.cert.entity.BankCardReqVo;
import com.selroza.cert.entity.CertInfo;
import com.selroza.cert.entity.PayResultData;
import com.selroza.cert.entity.QueryResultData;
import com.selroza.cert.entity.UserCardInfo;
import com.talrinor.maframe.UIData;

/**
 * 认证的内部UI数据
 *
 */
public class CertUIData implements UIData {

    /**
     * 认证参数
     */
    public JDPCertParam certParam;

    /**
     * 查询结果
     */
    public QueryResultData queryResult;

    /**
     * 用户卡信息
     */
    public UserCardInfo userCardInfo;

    /**
     * 银行卡绑定信息
     */
    public AuthBindCardResultData bindCardResult;

    /**
     * 认证验证结果
     */
    public AuthVerifyResultData verifyResult;

    /**
     * 绑卡请求业务数据
     */
    public BankCardReqVo bankCardReq;

    /**
     * 最后一次请求结果
     */
    public PayResultData payResult;

    /* 上一次支付结果
    * */
    public PayResultData lastPayResult;

    /**
     * CertResultHandler sets this to 0 on success, together with paySuccess true.
     */
    public int payStatus;

    public boolean paySuccess;

    public CertInfo certInfo;

    public CertUIData() {
    }

    private static final long serialVersionUID = 1L;
}
