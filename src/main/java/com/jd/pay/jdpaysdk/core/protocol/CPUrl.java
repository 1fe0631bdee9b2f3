package com.jd.pay.jdpaysdk.core.protocol;

import com.jd.pay.jdpaysdk.core.url.BaseUrl;

/**
 * 即 BaseUrl
 */
public class CPUrl extends BaseUrl {
}
