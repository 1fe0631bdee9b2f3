/*
 * Birthday field on CPXInput that takes up to eight numeric characters. getDigits removes every
 * space from the text, and verify checks the result with InputValidator.isBirthday, calling
 * onVerifyFail and showing a toast on failure. getTipContent supplies the message and button
 * string resources for the field's tip.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.InputValidator;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

import java.util.ArrayList;

public class CPBirthDayInput extends CPXInput {
    private ArrayList<Integer> separatorPositions = null;
    private char separator = ' ';

    public CPBirthDayInput(Context context) {
        super(context);
        init(context);
    }

    public CPBirthDayInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        separatorPositions = new ArrayList<Integer>();
        separator = ' ';
        setErrorTip(context.getString(R.string.jdpay_pay_birthday_error));
        setHint(getContext().getString(R.string.jdpay_pay_birthday_hint));
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any earlier filter array, so the eight-character limit is the only
        // filter left.
        mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        mEdit.setTipable(false);
    }

    public void setBuryName(String buryName) {
        this.mEdit.setBuryName(buryName);
    }

    public String getDigits() {
        StringBuffer editStr = new StringBuffer(getText());
        // The index advances only past kept characters, so runs of spaces vanish. For example,
        // "1990 01 01" gives "19900101".
        for (int i = 0; i < editStr.length();) {
            if (editStr.charAt(i) == separator) {
                editStr.deleteCharAt(i);
            } else {
                i++;
            }
        }
        return editStr.toString();
    }

    @Override
    public boolean verify() {
        String str = getDigits();
        // The date's validity is decided entirely by InputValidator.isBirthday, and a false result
        // leaves the text as typed.
        if (!InputValidator.isBirthday(str)) {
            onVerifyFail();
            String tip = PayEnvironment.sAppContext.getString(R.string.jdpay_pay_birthday_fomat_error);
            ToastUtil2.makeText(tip).show();
            return false;
        }
        return true;
    }

    @Override
    protected CPEditTip getTipContent() {
        // A new tip object is built on each call.
        CPEditTip tip = new CPEditTip();
        tip.messageResId = R.string.jdpay_pay_birthday_info_title;
        tip.buttonResId = R.string.jdpay_pay_birthday_info_des;
        return tip;
    }
}
