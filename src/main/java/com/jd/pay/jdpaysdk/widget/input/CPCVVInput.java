/*
 * Security code field on CPXInput. init sets default key text, the id, the error tip, the hint,
 * numeric input and a three-character limit. verify checks the text as typed with
 * InputValidator.isCvv and toasts on failure. getTipContent returns a drawable in titleResId and a
 * message string.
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

public class CPCVVInput extends CPXInput {
    public CPCVVInput(Context context) {
        super(context);
        init(context);
    }

    public CPCVVInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        // Key text that was already set takes priority, and the default applies only when
        // hasKeyText is false.
        if (!hasKeyText()) {
            setKeyText(context.getString(R.string.input_key_cvv2));
        }
        mEdit.setId(R.id.cp_input_cvv);
        setErrorTip(context.getString(R.string.tip_format_error_bankcard_cvv));
        setHint(getContext().getString(R.string.counter_card_cvv));
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        mEdit.setTipable(true);
    }

    public void setBuryName(String buryName) {
        this.mEdit.setBuryName(buryName);
    }

    @Override
    public boolean verify() {
        // The text is checked as typed, because this class inserts no separators that would need
        // stripping.
        String cvv = getText();
        if (!InputValidator.isCvv(cvv)) {
            onVerifyFail();
            String tip = PayEnvironment.sAppContext.getString(R.string.tip_format_error_bankcard_cvv);
            ToastUtil2.makeText(tip).show();
            return false;
        }
        return true;
    }

    @Override
    protected CPEditTip getTipContent() {
        CPEditTip tip = new CPEditTip();
        // titleResId is given a drawable id here, not a string.
        tip.titleResId = R.drawable.jdpay_tip_icon_safenum;
        tip.messageResId = R.string.tip_security_num;
        return tip;
    }

}
