/*
 * Right-icon loader for CPMobilePwdSmallInput that uses the owner's passwordShow flag and its
 * cached hideIcon and showIcon fields.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.graphics.drawable.Drawable;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class SmallPwdIconCallback implements CPEdit.RightIconLoader {
    final CPMobilePwdSmallInput owner;

    SmallPwdIconCallback(CPMobilePwdSmallInput cpMobilePwdSmallInput) {
        owner = cpMobilePwdSmallInput;
    }

    @Override
    public Drawable getIcon() {
        // A disabled input gets no icon. Plain text gets the hide icon and masked text gets the
        // show icon; each drawable is loaded only when its cached field is null.
        if (owner.isEnabled()) {
            if (owner.passwordShow) {
                if (owner.hideIcon == null) {
                    owner.hideIcon = owner.getResources().getDrawable(
                            R.drawable.jdpay_password_icon_hide);
                }
                return owner.hideIcon;
            } else {
                if (owner.showIcon == null) {
                    owner.showIcon = owner.getResources().getDrawable(
                            R.drawable.jdpay_password_icon_show);
                }
                return owner.showIcon;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        // Inverts passwordShow through the owner's setPassword.
        owner.setPassword(!owner.passwordShow);
    }
}
