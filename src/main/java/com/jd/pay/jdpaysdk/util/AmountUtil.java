/*
 * Formats amounts to exactly two decimals; toPlainString avoids exponent notation, so 1E+3 gives
 * "1000.00". A null amount throws.
 */
package com.jd.pay.jdpaysdk.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额
 */
public class AmountUtil {

    /**
     * 保留两位小数，四舍五入，如 12.5 得 "12.50"
     */
    public static String format(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
