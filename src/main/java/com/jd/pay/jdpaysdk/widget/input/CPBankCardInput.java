/*
 * Bank card number field built on CPXInput. The watcher groups the digits with the separator as
 * the user types, and getCardNumber strips that separator again. verify checks the stripped number
 * with InputValidator.isBankCard and, on failure, calls onVerifyFail and shows a toast.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.InputValidator;
import com.jd.pay.jdpaysdk.widget.CardNumberFormatWatcher;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;

import java.util.ArrayList;

public class CPBankCardInput extends CPXInput {
    private ArrayList<Integer> cardSeparatorPositions = null;
    private char separator = ' ';

    public CPBankCardInput(Context context) {
        super(context);
        init(context);
    }

    public CPBankCardInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setErrorTip(context.getString(R.string.tip_format_error_bankcard));
        if (!hasKeyText()) {
            setKeyText(context.getString(R.string.jdpay_counter_card_num_key));
        }
        if (!hasHint()) {
            mEdit.setHint(context.getString(R.string.jdpay_input_hint_cardinput));
        }
        cardSeparatorPositions = new ArrayList<Integer>();
        separator = ' ';
        cardSeparatorPositions.add(4);
        cardSeparatorPositions.add(9);
        cardSeparatorPositions.add(14);
        cardSeparatorPositions.add(19);
        mEdit.setId(R.id.cp_input_bankcard);
        // The watcher gets the same list and character that getCardNumber strips, so both must
        // change together.
        mEdit.addTextChangedListener(new CardNumberFormatWatcher(mEdit, cardSeparatorPositions, separator));
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The limit counts the separators too: with all four positions filled, 23 characters leave
        // room for 19 digits. setFilters replaces any earlier filter array.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
    }

    public String getCardNumber() {
        // The index advances only past kept characters, so adjacent spaces are all removed. For
        // example, "6222 0000" becomes "62220000".
        StringBuffer editStr = new StringBuffer(getText());
        for (int i = 0; i < editStr.length(); ) {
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
        String cardNumber = getCardNumber();
        // Only the format of the stripped number is checked.
        if (!InputValidator.isBankCard(cardNumber)) {
            onVerifyFail();
            String tip = PayEnvironment.sAppContext.getString(R.string.tip_format_error_bankcard);
            ToastUtil2.makeText(tip).show();
            return false;
        }
        return true;
    }

}
