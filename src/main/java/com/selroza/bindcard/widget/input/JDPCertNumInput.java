/*
 * Certificate-number field that validates the number against the currently chosen certificate type
 * and rebinds the secure keyboard and a formatting watcher whenever that type changes. Whitespace
 * inserted for display is stripped before any check. JDPCertTypeInput calls setCertType on each
 * spinner selection. Until then mCertType is null, so any non-empty number passes verify. A number
 * equal to the value given to setOriginText is accepted without the ID check, so a prefilled
 * number is not re-validated.
 */
package com.selroza.bindcard.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.InputValidator;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CardNumberFormatWatcher;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper.KeyboardEditCallback;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;
import com.jd.pay.jdpaysdk.widget.edit.CPEditTip;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;

import java.util.ArrayList;

public class JDPCertNumInput extends CPXInput {
    //原始证件号
    private String originText = "";
    /**
     * 需要插入空格的位置
     */
    private ArrayList<Integer> mInsertIndex = new ArrayList<>();
    /**
     * 插入的空格
     */
    private char mInsertChar = ' ';
    /**
     * Type code last passed to setCertType; only "ID" changes how verify and the keyboard behave.
     */
    private String mCertType;
    /**
     * Kept so the next setCertType can detach it before attaching a new one; two watchers would
     * both reformat the same text.
     */
    private CardNumberFormatWatcher mFormatWatcher;

    public JDPCertNumInput(Context context) {
        super(context);
    }

    public JDPCertNumInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCertNum() {
        // The pattern matches any whitespace run, so the spaces added by the format watcher are
        // removed: "1101 0119" becomes "11010119".
        return super.getText().replaceAll("\\s*", "");
    }

    @Override
    public boolean verify() {
        // An empty number stays false here, and no toast is shown for it.
        boolean result = false;
        String temp = getCertNum();
        if (!TextUtils.isEmpty(temp)) {
            // A number identical to the prefilled original is accepted as is, even for type "ID",
            // and shows no toast.
            if (!TextUtils.isEmpty(originText) && originText.equals(getCertNum())) {
                result = true;
            } else {
                // Only "ID" numbers go through the ID-card validator; every other type passes once
                // non-empty.
                if ("ID".equals(mCertType)) {
                    if (!InputValidator.isValidIdCard(temp)) {
                        ToastUtil2.makeText(PayEnvironment.sAppContext.getString(R.string.tip_format_error_idcard)).show();
                        result = false;
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    public void setCertType(String type, Context context, CPSecurityKeyBoard keyBoard) {
        // The keyboard is shown first, then bound to this field's edit in ID-card or general mode
        // according to the type.
        keyBoard.show();
        if ("ID".equals(type)) {
            keyBoard.bindEditSecure(getEdit(), KeyboardEditCallback.ID_CARD);
        } else {
            keyBoard.bindEditSecure(getEdit(), KeyboardEditCallback.GENERAL);
        }
        // Each call replaces the watcher attached by the previous one.
        if (mFormatWatcher != null) {
            mEdit.removeTextChangedListener(mFormatWatcher);
        }
        mFormatWatcher = new CardNumberFormatWatcher(mEdit, mInsertIndex, mInsertChar);
        mEdit.addTextChangedListener(mFormatWatcher);
        // Stored after the rebinding, so verify and getCertType reflect the latest selection.
        mCertType = type;
    }

    public String getCertType(){
        return mCertType;
    }

    @Override
    public CPEdit getEdit() {
        return super.getEdit();
    }

    @Override
    protected CPEditTip getTipContent() {
        CPEditTip cpEditTip = new CPEditTip();
        cpEditTip.messageResId = R.string.tip_mobile;
        cpEditTip.buttonResId = R.string.tip_mobile_desc;
        return cpEditTip;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }
}
