/*
 * Base for all payment-code requests. Each field initializer samples device and environment state
 * from PayEnvironment and Build when an instance is created, so a request reflects conditions at
 * construction rather than at send time. RequestParam supplies the onEncrypt hook that subclasses
 * override.
 */
package com.selroza.paymentcode.protocol;

import android.os.Build;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.widget.PhoneFocusListener;
import com.branorio.network.protocol.RequestParam;

import java.io.Serializable;

public abstract class PaymentCodeRequestParam extends RequestParam implements Serializable {
    //产品名称
    public String deviceType = Build.PRODUCT;
    //本地ip地址
    public String localIP = PayEnvironment.sLocalIp;
    //mac地址
    public String macAddress = PayEnvironment.getMacAddress();
    //唯一设备号
    public String deviceId = PayEnvironment.getDeviceId();
    //平台
    public String osPlatform = "android";
    //系统版本
    public String osVersion = PayEnvironment.getOSVersion();
    //sdk版本
    public String sdkVersion = PayEnvironment.getSdkVersion();
    //分辨率 width*height
    public String resolution = PayEnvironment.sScreenWidth + "*" + PayEnvironment.sScreenHeight;
    //网络类型
    public String networkType = PhoneFocusListener.getNetworkType(PayEnvironment.sAppContext);
    //设备唯一标识
    public String identifier = PayEnvironment.getIdentifier();
    //客户端版本号
    public String clientVersion = PayEnvironment.getClientVersion();
    //设备地理信息
    public String location = PayEnvironment.getLocation();
}
