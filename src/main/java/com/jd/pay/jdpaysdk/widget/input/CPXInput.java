/*
 * Builds a horizontal row that holds a label TextView and a weighted CPEdit, applies optional XML
 * attributes, and implements Verifiable with a non-empty check. The label is always added first
 * and the edit second. The label starts hidden and appears only when setKeyText gets non-empty
 * text. Focus and text events from the edit go to EditFocusListener and InputTextWatcher, and each
 * is handed this input. verify calls isBlank; on failure it moves focus and cursor through
 * onVerifyFail and shows mErrorTipStr as a toast when one is set. Subclasses can override verify,
 * getTipContent and onVerifyFail.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.Verifiable;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

import java.util.Observer;

/**
 * 带标签的输入项：左侧是标签文字，右侧是输入框。
 * 子类设置输入类型和长度，并在verify中给出各自的格式规则
 */
public class CPXInput extends LinearLayout implements Verifiable {

    /**
     * 输入内容变化和焦点变化的回调，最后一个参数是当前的文字
     */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after, String text);

        void onTextChanged(CharSequence s, int start, int before, int count, String text);

        void afterTextChanged(Editable s, String text);

        void onFocusChange(View v, boolean hasFocus, String text);
    }

    /**
     * Adds no methods of its own, so an implementation of it can be passed to
     * setTextChangeListener like any TextChangeListener.
     */
    public interface InputListener extends TextChangeListener {
    }

    public interface OnInputListener extends TextChangeListener {
    }

    public interface OnInputChangeListener extends TextChangeListener {
    }

    protected TextView mKeyView = null;
    protected CPEdit mEdit = null;
    /**
     * 校验失败时的提示
     */
    protected CharSequence mErrorTipStr = null;
    /**
     * 是否按内容显示右侧的提示/删除图标
     */
    protected boolean mShowTipStatus = false;
    protected TextChangeListener mTextChangeListener = null;
    /**
     * Holds only the most recent observer passed to addObserver; a later call replaces the earlier
     * one.
     */
    protected Observer mVerifyObserver = null;

    public CPXInput(Context context) {
        super(context);
        // With null attrs, initView returns before reading any XML attributes.
        initView(context, null);
    }

    public CPXInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mKeyView = new TextView(context);
        mKeyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mKeyView.setTextColor(getResources().getColor(R.color.jdpay_common_text_main));
        // The label stays hidden until setKeyText receives non-empty text, so an input without a
        // label has no blank gap on the left.
        mKeyView.setVisibility(GONE);
        addView(mKeyView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEdit = new CPEdit(context);
        mEdit.setSingleLine(true);
        // Color 0 is fully transparent, which replaces the edit's default background.
        mEdit.setBackgroundColor(0);
        mEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEdit.setHintTextColor(getResources().getColor(R.color.jdpay_common_hint));
        mEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // A width of 0 with weight 1 makes the edit take all the space left after the wrap-content
        // label.
        addView(mEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mEdit.setEditFocusChangeListener(new EditFocusListener(this));
        mEdit.addTextChangedListener(new InputTextWatcher(this));

        // Inputs created in code stop here with the defaults: no label, no hint, no length filter,
        // start-aligned and enabled.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.jdpay_paycode_cp_input);
        String keyText = a.getString(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_keyText);
        if (!TextUtils.isEmpty(keyText)) {
            setKeyText(keyText);
        }
        String hint = a.getString(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_hint);
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
        // hasValue keeps the edit's own text color when the attribute is absent; otherwise the
        // fallback 0 would be applied as transparent text.
        if (a.hasValue(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_textColor)) {
            mEdit.setTextColor(a.getColor(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_textColor, 0));
        }
        if (a.hasValue(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_inputType)) {
            mEdit.setInputType(a.getInt(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_inputType, 0));
        }
        // A missing, zero or negative maxLength leaves the edit without a length filter.
        int maxLength = a.getInt(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_maxLength, 0);
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }
        int height = a.getDimensionPixelSize(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_height, 0);
        if (height > 0) {
            mEdit.setMinHeight(height);
        }
        // Only a true value calls setKeepleft. The gravity set above already starts at the left,
        // so false changes nothing here.
        if (a.getBoolean(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_keepLeft, false)) {
            setKeepleft(true);
        }
        // Enabled defaults to true, and the setEnabled override below passes the state on to both
        // the edit and the label.
        setEnabled(a.getBoolean(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_enable, true));
        boolean isTip = a.getBoolean(R.styleable.jdpay_paycode_cp_input_jdpay_paycode_isTip, false);
        // isTip is read before recycle because a TypedArray must not be used after it has been
        // recycled.
        a.recycle();
        if (isTip) {
            // This calls the overridable getTipContent during construction, before a subclass's
            // own constructor body and field initializers have run.
            setDialogTipEnable(true);
        }
    }

    public CPEdit getEdit() {
        return mEdit;
    }

    public String getText() {
        return mEdit.getText().toString();
    }

    public void setText(String text) {
        mEdit.setText(text);
    }

    public void setTextColor(int color) {
        mEdit.setTextColor(color);
    }

    public void setHint(String hint) {
        mEdit.setHint(hint);
    }

    public boolean hasHint() {
        return !TextUtils.isEmpty(mEdit.getHint());
    }

    /**
     * 左侧标签，为空时隐藏
     */
    public void setKeyText(String keyText) {
        mKeyView.setText(keyText);
        // Empty or null text hides the label entirely instead of leaving an empty view in the row.
        mKeyView.setVisibility(TextUtils.isEmpty(keyText) ? GONE : VISIBLE);
    }

    public String getKeyText() {
        return mKeyView.getText().toString();
    }

    public boolean hasKeyText() {
        return !TextUtils.isEmpty(mKeyView.getText());
    }

    public void setErrorTip(String errorTip) {
        mErrorTipStr = errorTip;
    }

    public void setMaxLength(int maxLength) {
        // Replaces the edit's whole filter array with a single LengthFilter, so any earlier filter
        // is dropped. For example, 18 caps typed or pasted text at 18 characters.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 输入文字靠左
     */
    public void setKeepleft(boolean keepLeft) {
        // false aligns the text to the end side instead; vertical centering is kept in both cases.
        mEdit.setGravity((keepLeft ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
    }

    /**
     * 空输入框右侧显示提示图标，点击弹出getTipContent给出的说明
     */
    public void setDialogTipEnable(boolean enable) {
        // A null result from getTipContent turns the tip off even when enable is true, so the base
        // class never shows a tip.
        CPEditTip tip = enable ? getTipContent() : null;
        mEdit.setTipable(tip != null);
        mEdit.setTipContent(tip);
    }

    public void setShowTipStatus(boolean show) {
        mShowTipStatus = show;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setParentScrollProcessor(CPEdit.ScrollProcessor processor) {
        mEdit.setParentScrollProcessor(processor);
    }

    public void setRightIconLoader(CPEdit.RightIconLoader loader) {
        mEdit.setRightIconLoader(loader);
    }

    public CPEdit.RightIconLoader getRightIconLoader() {
        return mEdit.getRightIconLoader();
    }

    /**
     * 内容是服务端回显的掩码（含*）
     */
    public boolean isMasked() {
        // Any asterisk counts. A value with stars in the middle returns true; an empty text
        // returns false.
        return getText().indexOf('*') >= 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state to the child views, since disabling the parent layout alone does not
        // disable them.
        mEdit.setEnabled(enabled);
        mKeyView.setEnabled(enabled);
    }

    /**
     * 输入项说明，子类按需给出
     */
    protected CPEditTip getTipContent() {
        return null;
    }

    /**
     * 校验失败：输入框获得焦点，光标移到末尾
     */
    protected void onVerifyFail() {
        mEdit.requestFocus();
        // Setting the selection to the text length places the cursor after the last character, for
        // example at position 4 for a 4-character text.
        mEdit.setSelection(mEdit.getText().length());
    }

    /**
     * 默认规则：不能为空
     */
    @Override
    public boolean verify() {
        if (isBlank()) {
            onVerifyFail();
            // The toast appears only when an error tip has been set; without one, a failed check
            // just moves focus.
            if (!TextUtils.isEmpty(mErrorTipStr)) {
                ToastUtil2.makeText(getContext(), mErrorTipStr).show();
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean isBlank() {
        // Only a zero-length text counts as blank; text made only of spaces passes the default
        // verify.
        return TextUtils.isEmpty(getText());
    }

    @Override
    public void addObserver(Observer observer) {
        mVerifyObserver = observer;
    }
}
