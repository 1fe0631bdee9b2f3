/*
 * Common account fields for every pay-code request. mode and bizTokenKey are copied, and pin and
 * serialNumber read, from static state when each object is built. JDPayCode.mJDPayCodeParam must
 * therefore be non-null before any subclass is created.
 */
package com.selroza.payment.paymentcode.protocol;

import com.jd.pay.jdpaysdk.core.PaySdkCore;
import com.selroza.payment.paymentcode.JDPayCode;

public class CommonAccountRequestParam extends PaymentCodeRequestParam {
    /**
     * 业务编号
     */
    public String mode;

    /**
     * 通用loginkey，不包含'_login'、'bk'、'_check'等字段后缀，例如：签名是 xxx_login 就传给此字段 xxx
     */
    public String bizTokenKey;

    /**
     * 用户登陆pin
     */
    public String pin = JDPayCode.mJDPayCodeParam.jdId;

    /**
     * 设备
     */
    public String serialNumber = PaySdkCore.serialNumber;

    public CommonAccountRequestParam() {
        // These are snapshots taken at construction, so changing the statics afterwards does not
        // alter parameter objects that already exist.
        this.mode = JDPayCode.mJDPayCodeParam.mode;
        this.bizTokenKey = CommenNetParam.bizTokenKey;

    }

}
