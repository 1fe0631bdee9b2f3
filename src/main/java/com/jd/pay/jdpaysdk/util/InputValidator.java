/*
 * Validates payment form fields with regexes and a checksum; every check returns false for null
 * instead of throwing. isValidIdCard uses isIdCard for shape and isBirthday for the embedded birth
 * date of an 18-character number. It then verifies the last character with a weighted sum modulo
 * 11.
 */
package com.jd.pay.jdpaysdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入格式校验
 */
public class InputValidator {

    /**
     * Weight for each of the first 17 digits, indexed by position.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by the weighted sum modulo 11; a remainder of 2 maps to 'X'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 短信验证码：6 位数字
     */
    public static boolean isValid(String code) {
        return code != null && code.matches("\\d{6}");
    }

    /**
     * 银行卡号：12 到 19 位数字
     */
    public static boolean isBankCard(String cardNo) {
        return cardNo != null && cardNo.matches("\\d{12,19}");
    }

    /**
     * CVV：3 位数字
     */
    public static boolean isCvv(String cvv) {
        return cvv != null && cvv.matches("\\d{3}");
    }

    /**
     * 生日：yyyyMMdd，真实存在且不晚于今天
     */
    public static boolean isBirthday(String birthday) {
        if (birthday == null || !birthday.matches("\\d{8}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as a 30th of February instead of rolling
        // them into March.
        format.setLenient(false);
        try {
            // The parsed value is midnight of that day, so today's date passes; only dates after
            // now fail.
            return !format.parse(birthday).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 身份证号格式：15 位数字，或 17 位数字加一位数字或 X
     */
    public static boolean isIdCard(String id) {
        return id != null && (id.matches("\\d{15}") || id.matches("\\d{17}[\\dXx]"));
    }

    /**
     * 身份证号：18 位时还要出生日期和校验码都对
     */
    public static boolean isValidIdCard(String id) {
        if (!isIdCard(id)) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        // Characters 6 to 13 of an 18-character number hold the yyyyMMdd birth date.
        if (!isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Uppercasing lets a lowercase x match the 'X' in the table.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
