/*
 * Handles the answer to the open-code password check, whose callbacks carry entrance info, a
 * message and ControlInfo. Each callback looks up the host activity first, and most paths show
 * something only when it exists. Progress is shown while the request runs, and both inputs are
 * cleared at its end. Success with a control block shows a control dialog or an error list.
 * Success without one closes the dialog as opened.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.selroza.paymentcode.entity.ControlInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.talrinor.maframe.TypedResultHandler;

class VerifyResultHandler extends TypedResultHandler<PaymentCodeEntranceInfo, String, ControlInfo> {

    final CheckPwdDialog owner;

    VerifyResultHandler(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    protected boolean onStart() {
        CPActivity activity = owner.host.getHostActivity();
        return activity != null && activity.showNetProgress(null);
    }

    @Override
    protected void onFinish() {
        CPActivity activity = owner.host.getHostActivity();
        if (activity != null) {
            activity.dismissProgress();
        }
        if (owner.xPwdInput != null) {
            owner.xPwdInput.setText("");
        }
        if (owner.pwdInput != null) {
            owner.pwdInput.setText("");
        }
    }

    @Override
    protected void onSuccess(PaymentCodeEntranceInfo typeIData, String message, ControlInfo controlInfo) {
        handleSuccess(typeIData, message, controlInfo);
    }

    protected void handleSuccess(PaymentCodeEntranceInfo typeIData, String message, ControlInfo controlInfo) {
        PaymentCodeActivity activity = owner.host.getHostActivity();
        // A missing activity, missing data or missing resultCtrl counts as success. Example: data
        // with a null resultCtrl shows the open-success toast, calls back and closes. A resultCtrl
        // with a message shows the control dialog instead.
        if (activity != null && typeIData != null && typeIData.getResultCtrl() != null) {
            if (!TextUtils.isEmpty(typeIData.getResultCtrl().msgContent)) {
                //消息展示
                owner.showControlDialog(activity, typeIData.getResultCtrl());
            } else {
                // An empty control message with no ControlInfo shows nothing and keeps the dialog
                // open.
                if (controlInfo != null) {
                    new CheckErrorHandler(activity).showErrors(message, typeIData.getResultCtrl().controlList);
                }
            }
        } else {
            owner.showOpenSuccess(typeIData);
        }
    }

    @Override
    protected void onVerifyFailure(String message, ControlInfo controlInfo) {
        handleVerifyFailure(message, controlInfo);
    }

    protected void handleVerifyFailure (String message, ControlInfo controlInfo) {
        // Inputs are cleared here as well as in onFinish.
        if (owner.xPwdInput != null) {
            owner.xPwdInput.setText("");
        }
        if (owner.pwdInput != null) {
            owner.pwdInput.setText("");
        }

        PaymentCodeActivity activity = owner.host.getHostActivity();

        if (activity != null) {
            // A ControlInfo message takes priority over its control list. Without ControlInfo
            // nothing is shown.
            if (controlInfo != null && !TextUtils.isEmpty(controlInfo.msgContent)) {
                owner.showMessageDialog(activity, controlInfo.msgContent);
            } else if (controlInfo != null) {
                new CheckErrorHandler(activity).showErrors(message, controlInfo.controlList);
            }
        }
    }

    @Override
    protected void onInternalVerifyFailure(String message) {
        PaymentCodeActivity activity = owner.host.getHostActivity();

        if (activity != null) {
            owner.showMessageDialog(activity, message);
        }
    }

    @Override
    protected void onFailure(int category, String message,
                             ControlInfo controlInfo) {
        handleFailure(category,message,controlInfo);
    }

    /**
     * Shows only the message; category and control info are not used.
     */
    protected void handleFailure(int category, String message, ControlInfo controlInfo) {
        PaymentCodeActivity activity = owner.host.getHostActivity();
        if (activity != null) {
            owner.showMessageDialog(activity, message);
        }
    }

    /**
     * The two-argument failure shows the message the same way as the three-argument one.
     */
    @Override
    protected void onFailure(int category, String message) {
        PaymentCodeActivity activity = owner.host.getHostActivity();
        if (activity != null) {
            owner.showMessageDialog(activity, message);
        }
    }

}
