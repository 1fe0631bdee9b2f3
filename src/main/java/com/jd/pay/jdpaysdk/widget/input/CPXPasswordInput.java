/*
 * Password field built on CPXInput that masks or reveals its text, shows a right-side icon to
 * match, and checks the text with an optional stricter rule. setPasswordShow changes the
 * transformation method, the passwordShow flag and the icon together. setPassword, reached through
 * PasswordIconCallback.clear, changes only the flag and the icon. PasswordIconCallback reads
 * passwordShow and the two cached drawables directly. Both flags survive recreation through
 * SavedState, and restoring goes through setPasswordShow so masking and icon are applied again.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.SdkContext;
import com.jd.pay.jdpaysdk.util.CheckUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

/**
 * 密码输入框,通过接口设置是否进行增强校验.
 */
public class CPXPasswordInput extends CPXInput {

    /**
     * 是否明文显示密码.
     */
    boolean passwordShow = false;

    /**
     * 是否进行增强校验.
     */
    private boolean highLevelCheck = false;
    /**
     * Drawables loaded lazily by PasswordIconCallback; each is read from resources at most once
     * per input.
     */
    Drawable hideIcon = null;
    Drawable showIcon = null;

    /**
     * Icon loader that chooses the icon from passwordShow and the enabled state; its clear inverts
     * passwordShow.
     */
    private CPEdit.RightIconLoader iconCallback = new PasswordIconCallback(this);

    /**
     * @param context 上下文.
     */
    public CPXPasswordInput(Context context) {
        super(context);
        initView(context);
    }

    public CPXPasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化view.
     */
    @SuppressLint("NewApi")
    protected void initView(Context context) {
        // A key text already present is kept; otherwise the password string is used as the label.
        if (!hasKeyText()) {
            setKeyText(context.getString(R.string.password));
        }
        mEdit.setId(R.id.cp_input_pwd);
        setLongClickable(false);
        // passwordShow is still false here, so this applies the masking transformation and the
        // matching icon at start-up.
        setPasswordShow(passwordShow);

        setBackgroundResource(R.drawable.jdpay_pwd_input_bg);
    }

    /**
     * 设置增强密码校验.
     */
    public void setHighLevelCheck() {
        this.highLevelCheck = true;
    }

    /**
     * 更新明文显示标记及右侧图标.
     *
     * @param show true表示明文显示，false则相反
     */
    public void setPassword(boolean show) {
        // The flag is set before the icon is fetched because the loader reads it; the
        // transformation method and cursor position are left as they are.
        passwordShow = show;
        Drawable drawable = null;
        if (getRightIconLoader() != null) {
            drawable = getRightIconLoader().getIcon();
        }
        mEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        invalidate();
    }

    /**
     * 设置是否明文显示密码.
     *
     * @param show boolean true表示密码不进行加密，false则相反
     */
    public void setPasswordShow(boolean show) {
        if (show) {
            mEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Set before the loader is asked, so getIcon returns the icon for the new state.
        this.passwordShow = show;
        Drawable drawable = null;
        if (getRightIconLoader() != null) {
            drawable = getRightIconLoader().getIcon();
        }
        mEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Puts the cursor after the last character once the transformation has been swapped.
        mEdit.setSelection(getText().length());

    }

    @Override
    public boolean verify() {
        // The stricter rule applies only after setHighLevelCheck; on failure the custom error tip
        // is shown if set, otherwise the default password-format message.
        if (!CheckUtil.isValidPassword(getText(), highLevelCheck)) {
            onVerifyFail();
            ToastUtil2.makeText(TextUtils.isEmpty(mErrorTipStr) ? SdkContext.sAppContext.getString(R.string.tip_format_error_password) : mErrorTipStr).show();
            return false;
        }
        return true;
    }

    /**
     * 保存密码显示状态与增强校验标记.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * Booleans stored as 1 or 0; the Parcel constructor must read them in the same order
         * writeToParcel writes them.
         */
        int passwordShowState;
        int highLevelCheckState;

        SavedState(Parcelable source) {
            super(source);
        }

        SavedState(Parcel in) {
            super(in);
            passwordShowState = in.readInt();
            highLevelCheckState = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(passwordShowState);
            out.writeInt(highLevelCheckState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator2();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.passwordShowState = passwordShow ? 1 : 0;
        ss.highLevelCheckState = highLevelCheck ? 1 : 0;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State of another type, such as a plain BaseSavedState, goes to the parent unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // 恢复明文显示标记与增强校验标记
        setPasswordShow(ss.passwordShowState == 1);
        highLevelCheck = ss.highLevelCheckState == 1;
    }

}
