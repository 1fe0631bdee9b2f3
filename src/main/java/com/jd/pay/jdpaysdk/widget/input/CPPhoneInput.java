/*
 * Reserved phone number field on CPXInput, limited to 11 characters of phone input. verify accepts
 * the server's number when it is unchanged. Otherwise it requires 1 followed by ten digits; on
 * failure it marks the field and shows the error tip as a toast.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

/**
 * 银行预留手机号：11位、1开头；服务端回显的（带掩码）号码未改动时视为有效
 */
public class CPPhoneInput extends CPXInput {

    private String originMobile = null;

    public CPPhoneInput(Context context) {
        super(context);
        init(context);
    }

    public CPPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (!hasKeyText()) {
            setKeyText(context.getString(R.string.counter_card_mobile));
        }
        if (!hasHint()) {
            setHint(context.getString(R.string.counter_phone_number));
        }
        setErrorTip(context.getString(R.string.tip_format_error_mobile));
        mEdit.setId(R.id.cp_input_phone);
        mEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The limit counts the raw text, spaces included.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * 记下服务端给出的手机号（显示由调用方决定）
     */
    public void setOriginMobile(String mobile) {
        originMobile = mobile;
    }

    public String getPhoneNumber() {
        // Removes spaces, so "100 0000 0000" becomes "10000000000".
        return getText().replace(" ", "");
    }

    @Override
    public boolean verify() {
        String phone = getPhoneNumber();
        // An exact match to originMobile passes before the pattern is checked, so an unedited
        // server value passes even if it is not all digits.
        if (!TextUtils.isEmpty(originMobile) && originMobile.equals(phone)) {
            return true;
        }
        // matches tests the whole string: eleven digits starting with 1. Ten digits, or a first
        // digit of 2, fail.
        if (!phone.matches("1\\d{10}")) {
            onVerifyFail();
            ToastUtil2.makeText(getContext(), mErrorTipStr).show();
            return false;
        }
        return true;
    }

    @Override
    protected CPEditTip getTipContent() {
        CPEditTip tip = new CPEditTip();
        tip.messageResId = R.string.tip_mobile;
        tip.buttonResId = R.string.tip_mobile_desc;
        return tip;
    }
}
