/*
 * Card expiry field on CPXInput whose text is filled by a picker instead of typing. getMonth,
 * getYear and verify all rely on isDate, which accepts only MM/YY with a month from 01 to 12.
 * verify reports failure through onVerifyFail and a toast.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

/**
 * 信用卡有效期，内容为选择器填入的 "MM/YY"
 */
public class CPValidDateInput extends CPXInput {

    public CPValidDateInput(Context context) {
        super(context);
        init(context);
    }

    public CPValidDateInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (!hasKeyText()) {
            setKeyText(context.getString(R.string.input_key_validate));
        }
        if (!hasHint()) {
            setHint(context.getString(R.string.counter_card_validdate));
        }
        setErrorTip(context.getString(R.string.tip_format_error_valid_date));
        mEdit.setId(R.id.cp_input_validdate);
        // 只能通过有效期选择器填写
        mEdit.setKeyListener(null);
        // The cursor is hidden because nothing can be typed here.
        mEdit.setCursorVisible(false);
    }

    public void setRightNullIcon() {
        mEdit.setRightNullIcon();
    }

    /**
     * 两位月份，格式不对时为空串
     */
    public String getMonth() {
        String text = getText();
        // For "07/29" this returns "07".
        return isDate(text) ? text.substring(0, 2) : "";
    }

    /**
     * 两位年份，格式不对时为空串
     */
    public String getYear() {
        String text = getText();
        // Characters 3 and 4, after the slash, so "07/29" gives "29".
        return isDate(text) ? text.substring(3, 5) : "";
    }

    @Override
    public boolean verify() {
        if (!isDate(getText())) {
            onVerifyFail();
            ToastUtil2.makeText(getContext(), mErrorTipStr).show();
            return false;
        }
        return true;
    }

    /**
     * MM/YY，月份 01 到 12
     */
    static boolean isDate(String text) {
        // Null returns false. The regex fixes the shape, so "7/29" and "07-29" fail.
        if (text == null || !text.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(text.substring(0, 2));
        // The year is never range-checked, and "13/29" and "00/29" fail only because of the month.
        return month >= 1 && month <= 12;
    }

    @Override
    protected CPEditTip getTipContent() {
        CPEditTip tip = new CPEditTip();
        tip.titleResId = R.drawable.jdpaysdk_tip_icon_validate;
        tip.messageResId = R.string.tip_validate;
        return tip;
    }
}
