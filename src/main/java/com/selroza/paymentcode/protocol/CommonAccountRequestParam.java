/*
 * Adds account context and hardware identifiers to the base request. Each field is captured by a
 * field initializer when a subclass instance is constructed. Every concrete parameter class in
 * this package inherits these fields.
 */
package com.selroza.paymentcode.protocol;

import android.os.Build;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.selroza.paymentcode.JDPayCode;

public class CommonAccountRequestParam extends PaymentCodeRequestParam {
    public String appSource = PayEnvironment.getAppSource();
    /**
     * Read from static SDK state at construction, so a param built before the token is set carries
     * the older value.
     */
    public String token = JDPayCode.getToken();
    public String mode = JDPayCode.getMode();
    public String extraInfo = JDPayCode.getExtraInfo();
    public String bizTokenKey = JDPayCode.getBizTokenKey();
    public String imsi = PayEnvironment.getImsi();
    public String simSerialNumber = PayEnvironment.getSimSerialNumber();
    public String serialNumber = Build.SERIAL;
    public String androidID = PayEnvironment.getAndroidId();
    public String androidInstalltionID = PayEnvironment.getAndroidInstallationId();
    public String buildModel = Build.MODEL;
    public String buildBrand = Build.BRAND;
    public String buildFingerprint = Build.FINGERPRINT;
    public String buildManufacturer = Build.MANUFACTURER;
}
