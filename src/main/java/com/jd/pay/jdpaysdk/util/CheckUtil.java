/*
 * Checks a six-digit payment password. The stricter check walks the differences between adjacent
 * digits and rejects a password whose steps are all 0, all +1 or all -1.
 */
package com.jd.pay.jdpaysdk.util;

/**
 * 支付密码校验
 */
public class CheckUtil {

    /**
     * 6 位数字；高级校验时不能全相同，也不能是连续递增或递减的数字（如 123456、654321）
     */
    public static boolean isValidPassword(String pwd, boolean highLevelCheck) {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return false;
        }
        if (!highLevelCheck) {
            return true;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pwd.length(); i++) {
            // "123456" gives a step of 1 five times, so up stays true and the password fails.
            int step = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return !same && !up && !down;
    }
}
