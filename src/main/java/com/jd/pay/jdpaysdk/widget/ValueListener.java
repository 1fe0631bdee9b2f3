package com.jd.pay.jdpaysdk.widget;

/**
 * Receives select and deselect events with the affected value.
 */
public interface ValueListener {
    /**
     * 选中事件
     *
     * @param value 选中的值
     */
    void onSelect(Object value);

    /**
     * 反选事件
     *
     * @param value 反选的值
     */
    void onDeselect(Object value);
}
