/*
 * Limits typed characters to the ten digits plus x and X for an ID card input, and reports a text
 * input type with the capital-letters flag so a soft keyboard leans toward uppercase.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 身份证号只接受数字和X
 */
class IdCardKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X'};

    final CPIdCardInput input;

    IdCardKeyListener(CPIdCardInput input) {
        this.input = input;
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
