/*
 * Handles the response of a bind-card request for the activity: it shows and removes the network
 * progress, and on any failure it toasts the message and closes the activity. On success it stores
 * the result in the activity's shared uiData. It can prefill and lock the identity fields from the
 * user already chosen in uiData.userCardInfo. It then opens the card-input fragment, as the first
 * or the next screen, if the activity's check accepts the data.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.AuthBindCardResultData;
import com.talrinor.maframe.ResultHandler;

class AuthBindCardResultHandler extends ResultHandler<AuthBindCardResultData> {
    final JDPayCertActivity activity;
    final boolean prefillInfo, showFirstFragment;

    AuthBindCardResultHandler(final JDPayCertActivity activity, final boolean bindOrUnBind, final boolean showFirst) {
        this.activity = activity;
        this.prefillInfo = bindOrUnBind;
        this.showFirstFragment = showFirst;
    }

    @Override
    protected boolean onStart() {
        // If the progress cannot be shown, the activity is closed and false goes back to the base
        // handler.
        if (!activity.showNetProgress(null)) {
            activity.finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onFinish() {
        activity.dismissProgress();
    }

    @Override
    protected void onSuccess(AuthBindCardResultData data, String message) {
        showResult(data, message);
    }

    @Override
    protected void onVerifyFailure(String message) {
        super.onVerifyFailure(message);
        ToastUtil2.makeText(message).show();
        activity.finish();
    }

    @Override
    protected void onFailure(int code, String message) {
        super.onFailure(code, message);
        ToastUtil2.makeText(message).show();
        activity.finish();
    }

    protected void showResult(AuthBindCardResultData data, String message) {
        super.onSuccess(data, message);
        if (data == null) {
            ToastUtil2.makeText("数据错误").show();
            this.activity.finish();
            return;
        } else {
            activity.uiData.bindCardResult = data;
            // The flag is static and shared by every CardInputFragment, so it is reset on each
            // result before the prefill branch may set it again.
            CardInputFragment.useDefaultCredit=false;
            if (prefillInfo) {
                CardInputFragment.useDefaultCredit=true;
                // bindCardResult is the same object as data here, so these edits change data too;
                // uiData.userCardInfo must be set when prefilling, or this line throws.
                this.activity.uiData.bindCardResult.certInfo.fullName = this.activity.uiData.userCardInfo.name;
                this.activity.uiData.bindCardResult.certInfo.isEditFullName = false;
                this.activity.uiData.bindCardResult.certInfo.certType = data.certInfo.defaultCertType;
                this.activity.uiData.bindCardResult.certInfo.certNum = DesUtil.decrypt(this.activity.uiData.userCardInfo.certNo, "GU/lQAsAme");
                this.activity.uiData.bindCardResult.certInfo.isEditCertType = false;
                this.activity.uiData.bindCardResult.certInfo.isEditCertNum = false;
            }
            if (JDPayCertActivity.checkBindCardData(data)) {
                if (this.activity.payState == null) {
                    // The fragment is created once and kept in payState, so later results reuse
                    // the same instance.
                    this.activity.payState = CardInputFragment.newInstance();
                }
                if (showFirstFragment) {
                    this.activity.startFirstFragment(this.activity.payState);
                } else {
                    this.activity.startFragment(this.activity.payState);
                }
            } else {
                this.activity.finish();
            }
        }
    }
}
