/*
 * Names the secure-keyboard mode for card number and CVV fields; both constants point to the same
 * NUMBER callback, so the two share one keyboard.
 */
package com.jd.pay.jdpaysdk.widget.keyboard;

import com.jd.pay.jdpaysdk.widget.KeyboardHelper;

/**
 * 卡片输入项使用的安全键盘布局
 */
public class KeyboardType {

    public static final KeyboardHelper.KeyboardEditCallback CARD_NUMBER = KeyboardHelper.KeyboardEditCallback.NUMBER;
    public static final KeyboardHelper.KeyboardEditCallback CVV = KeyboardHelper.KeyboardEditCallback.NUMBER;
}
