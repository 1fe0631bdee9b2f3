package com.selroza.paymentcode;

/**
 * 付款码的网络配置
 */
public class PaymentCodeConfig {

    /**
     * 密码类接口的根地址，由宿主或环境设置；路径直接拼接在后面
     */
    public static String baseUrl;
}
