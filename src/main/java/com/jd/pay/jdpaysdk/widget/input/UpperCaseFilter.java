/*
 * Input filter that converts inserted text to upper case using the default locale, e.g. typing "x"
 * stores "X".
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;

class UpperCaseFilter implements InputFilter {
    final CPIdCardInput owner;

    UpperCaseFilter(CPIdCardInput idCardInput) {
        owner = idCardInput;
    }


    @SuppressLint("DefaultLocale")
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // A non-null result replaces the inserted range; toString drops any spans the source had.
        return source.toString().toUpperCase();
    }
}
