/*
 * Supplies the right-side icon of a CPXPasswordInput and toggles its plain-text flag when the
 * loader's clear is invoked.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.graphics.drawable.Drawable;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class PasswordIconCallback implements CPEdit.RightIconLoader {
    final CPXPasswordInput owner;

    PasswordIconCallback(CPXPasswordInput cpxPasswordInput) {
        owner = cpxPasswordInput;
    }

    @Override
    public Drawable getIcon() {
        // A disabled input gets no icon. Plain text gets the hide icon and masked text gets the
        // show icon; each is loaded once and cached on the owner.
        if (owner.isEnabled()) {
            if (owner.passwordShow) {
                if (owner.hideIcon == null) {
                    owner.hideIcon = owner.getResources().getDrawable(R.drawable.jdpay_password_icon_hide);
                }
                return owner.hideIcon;
            } else {
                if (owner.showIcon == null) {
                    owner.showIcon = owner.getResources().getDrawable(R.drawable.jdpay_password_icon_show);
                }
                return owner.showIcon;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        // Goes through setPassword, which updates the flag and icon but not the transformation
        // method.
        owner.setPassword(!owner.passwordShow);
    }

}
