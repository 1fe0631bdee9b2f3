/*
 * Input for a certificate number that binds a secure keyboard chosen by certificate type and
 * formats the text through a separator-inserting watcher. Because the visible text may contain
 * separators, getRawText strips all whitespace, and verify works on that raw form: an empty raw
 * value fails and any other value passes. The formatting watcher is attached only by setCertType,
 * and repeated calls keep a single watcher.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CardNumberFormatWatcher;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;

import java.util.ArrayList;

/**
 * 证件号输入框.
 */
public class JDPCertNumInput extends CPXInput {

    private String originText = "";
    private String certType;

    private ArrayList<Integer> spacePositions = new ArrayList<Integer>();

    private char separator = ' ';

    private CardNumberFormatWatcher formatWatcher;

    public JDPCertNumInput(Context context) {
        super(context);
    }

    public JDPCertNumInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 去除空白后的输入文本
     */
    public String getRawText() {
        // Every whitespace run is removed, e.g. "1101 0119" becomes "11010119".
        return getText().replaceAll("\\s*", "");
    }

    @Override
    public boolean verify() {
        if (TextUtils.isEmpty(getRawText())) {
            return false;
        }
        // A raw value equal to originText is accepted at once.
        if (!TextUtils.isEmpty(originText) && originText.equals(getRawText())) {
            return true;
        }

        return true;
    }

    /**
     * 设置证件类型,同时显示键盘, 根据证件类型设置键盘类型.
     */
    public void setCertType(String certType, final Context context, CPSecurityKeyBoard keyboard) {
        // The keyboard is shown before binding; only the exact string "ID" selects the ID-card
        // layout, so null or "id" fall back to the full keyboard.
        keyboard.show();
        if ("ID".equals(certType)) {
            keyboard.bindEditSecure(getEdit(), KeyboardHelper.KeyboardEditCallback.ID_CARD);
        } else {
            keyboard.bindEditSecure(getEdit(), KeyboardHelper.KeyboardEditCallback.FULL);
        }

        // Each call replaces the previously attached watcher, so only one stays attached.
        if (formatWatcher != null) {
            mEdit.removeTextChangedListener(formatWatcher);
        }
        formatWatcher = new CardNumberFormatWatcher(mEdit, spacePositions, separator);
        mEdit.addTextChangedListener(formatWatcher);

        this.certType = certType;
    }

    @Override
    public CPEdit getEdit() {
        return super.getEdit();
    }

    @Override
    protected CPEditTip getTipContent() {
        // A new tip object is built on each call.
        CPEditTip tip = new CPEditTip();
        tip.messageResId = R.string.tip_mobile;
        tip.buttonResId = R.string.tip_mobile_desc;
        return tip;
    }

    /**
     * verify accepts raw text equal to this value without further checks.
     */
    public void setOriginText(String originText) {
        this.originText = originText;
    }
}
