/*
 * ID card number field on CPXInput. Typing goes through IdCardKeyListener, an 18-character limit
 * and UpperCaseFilter. getRawValue strips spaces, and verify accepts the value when
 * InputValidator.isIdCard passes or the field is masked.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.InputValidator;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;

import java.util.ArrayList;

public class CPIdCardInput extends CPXInput {
    private ArrayList<Integer> separatorPositions = null;
    private char separator = ' ';

    public CPIdCardInput(Context context) {
        super(context);
        init(context);
    }

    public CPIdCardInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (!hasKeyText()) {
            setKeyText(context.getString(R.string.input_key_idcard));
        }
        separatorPositions = new ArrayList<Integer>();
        separator = ' ';
        separatorPositions.add(6);
        separatorPositions.add(15);
        mEdit.setId(R.id.cp_input_idcard);
        mEdit.setKeyListener(new IdCardKeyListener(this));
        UpperCaseFilter ucf = new UpperCaseFilter(this);
        // Filters run in array order, length first, and setFilters replaces any earlier array.
        mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18), ucf });
    }

    public String getRawValue() {
        StringBuffer editStr = new StringBuffer(getText());
        // The index advances only past kept characters, so every space is removed.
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
        String id = getRawValue();
        // Both checks must fail before the value is rejected, so a masked field passes whatever
        // its text.
        if (!InputValidator.isIdCard(id) && !isMasked()) {
            onVerifyFail();
            String tip = PayEnvironment.sAppContext.getString(R.string.tip_format_error_idcard);
            ToastUtil2.makeText(tip).show();
            return false;
        }
        return true;
    }
}
