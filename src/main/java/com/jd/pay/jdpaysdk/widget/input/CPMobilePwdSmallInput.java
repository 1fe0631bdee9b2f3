/*
 * Six-digit numeric password field built on CPEdit. A text watcher and a right-icon loader both
 * receive this view. setPassword stores the show flag, removes the mask span when showing, and
 * then redraws the right icon from the loader.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

/**
 * 六位数字密码的小输入框：文字被透明样式遮住，右侧图标切换明文显示
 */
public class CPMobilePwdSmallInput extends CPEdit {

    private static final int PASSWORD_LENGTH = 6;

    Drawable showIcon = null;
    Drawable hideIcon = null;
    ForegroundColorSpan maskSpan = null;
    /**
     * 是否明文显示
     */
    boolean passwordShow = false;

    public CPMobilePwdSmallInput(Context context) {
        super(context);
        init();
    }

    public CPMobilePwdSmallInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, so a seventh digit is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setLongClickable(false);
        addTextChangedListener(new SmallPwdTextWatcher(this));
        setRightIconLoader(new SmallPwdIconCallback(this));
    }

    /**
     * @param show true 时去掉遮挡，明文显示
     */
    public void setPassword(boolean show) {
        passwordShow = show;
        Editable text = getText();
        // Only the show case is handled here; with show false the span is left as it is.
        if (show && text != null && maskSpan != null) {
            text.removeSpan(maskSpan);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, getRightIconLoader().getIcon(), null);
        invalidate();
    }

    @Override
    public boolean verify() {
        // Valid only at exactly six characters, so "12345" fails.
        return getText() != null && getText().length() == PASSWORD_LENGTH;
    }

    @Override
    public boolean isBlank() {
        // Anything short of six characters counts as blank, so a partly typed password is blank.
        return !verify();
    }
}
