package com.jd.pay.jdpaysdk.core.url;

/**
 * 各模块接口地址类的基类
 */
public class BaseUrl {
}
