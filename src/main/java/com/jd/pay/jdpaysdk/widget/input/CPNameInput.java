/*
 * Cardholder name field on CPXInput. It fills in the default label and hint only where the layout
 * gave none, and always sets its error tip, its view id and its tip content.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

/**
 * 持卡人姓名，不能为空
 */
public class CPNameInput extends CPXInput {

    public CPNameInput(Context context) {
        super(context);
        init(context);
    }

    public CPNameInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Values from layout attributes take priority; the defaults only fill the gaps.
        if (!hasKeyText()) {
            setKeyText(context.getString(R.string.input_key_cardholder));
        }
        if (!hasHint()) {
            setHint(context.getString(R.string.counter_cardholder_name));
        }
        setErrorTip(context.getString(R.string.tip_format_error_bankcard_user));
        mEdit.setId(R.id.cp_input_name);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Watchers go to the inner edit view, where the typing happens.
        mEdit.addTextChangedListener(watcher);
    }

    @Override
    protected CPEditTip getTipContent() {
        CPEditTip tip = new CPEditTip();
        tip.messageResId = R.string.tip_cardholder;
        tip.buttonResId = R.string.tip_cardholder_desc;
        return tip;
    }
}
