package com.jd.pay.jdpaysdk.util;

/**
 * 即 StringUtils
 */
public class CPPayHelper extends StringUtils {
}
