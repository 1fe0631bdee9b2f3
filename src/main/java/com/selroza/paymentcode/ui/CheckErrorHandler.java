/*
 * Shows check errors to the user and routes the link behind the button they choose. showErrors
 * uses a toast when the error list is empty, and otherwise a dialog whose buttons each carry one
 * CheckErrorInfo. Clicking a button calls back into handleErrorInfo. An optional ErrorCallback,
 * held in the callback field, is told when a dialog is built and when it is dismissed, and it
 * takes over link handling entirely.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.CommonDialog;
import com.selroza.paymentcode.entity.CheckErrorInfo;
import com.selroza.paymentcode.module.ModuleData;
import com.selroza.paymentcode.module.ModuleHandler;

import java.util.List;

public class CheckErrorHandler {
    private CPActivity activity;
    /**
     * Package-visible so the dismiss listener can read it; it stays null until assigned.
     */
    ErrorCallback callback = null;
    public CheckErrorHandler(CPActivity activity) {
        this.activity = activity;
    }

    /**
     * 展示错误信息，无按钮信息时以toast展示，否则展示dialog
     */
    public void showErrors(String tip, List<CheckErrorInfo> errorInfoList) {
        // With an empty list only the tip is shown, as a toast with no buttons.
        if (CollectionUtils.isEmpty(errorInfoList)) {
            ToastUtil2.makeText(tip).show();
            return;
        }
        buildErrorDialog(errorInfoList)
                .setMessage(tip)
                .show();
    }

    /**
     * 构建展示错误信息的dialog
     */
    private CommonDialog buildErrorDialog(List<CheckErrorInfo> errorInfoList) {
        CommonDialog errorDialog = new CommonDialog(activity);
        //设置dismiss监听
        errorDialog.setOnDismissListener(new DismissListener(this));
        // onDialogShow fires here while the dialog is still being built, before showErrors calls
        // show().
        if (this.callback != null) {
            callback.onDialogShow();
        }
        if (CollectionUtils.isEmpty(errorInfoList)) {
            errorDialog.setOkButton(activity.getString(R.string.sure), null);
        } else if (errorInfoList.size() == 1) {
            CheckErrorInfo errorInfo = errorInfoList.get(0);
            if (errorInfo != null) {
                errorDialog.setOkButton(errorInfo.btnText, new SingleErrorButtonListener(this, errorInfo));
            }
        } else if (errorInfoList.size() == 2) {
            // With two entries the first becomes the cancel button and the second the OK button; a
            // null entry simply gets no button.
            CheckErrorInfo errorInfo1 = errorInfoList.get(0);
            CheckErrorInfo errorInfo2 = errorInfoList.get(1);
            if (errorInfo2 != null) {
                errorDialog.setOkButton(errorInfo2.btnText
                        , new SecondErrorButtonListener(this, errorInfo2));
            }
            if (errorInfo1 != null) {
                errorDialog.setCancelButton(errorInfo1.btnText
                        , new FirstErrorButtonListener(this, errorInfo1));
            }
        }
        return errorDialog;
    }

    void handleErrorInfo(CheckErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // A set callback receives btnLink and replaces local handling, even when a module is
        // present; without a callback, module takes priority over btnLink.
        if (callback != null) {
            callback.onErrorLink(errorInfo.btnLink);
        } else if (errorInfo.module != null) {
            handleLink(errorInfo.module);
        } else {
            handleLink(errorInfo.btnLink);
        }
    }


    public void handleLink(String url) {
        // Empty and "NONE" links do nothing, "FINISH" closes the activity, and any other value is
        // started as a module.
        if (TextUtils.isEmpty(url) || "NONE".equals(url)) {
            return;
        }
        if ("FINISH".equals(url)) {
            activity.finish();
            return;
        }
        ModuleHandler.start(activity, new ModuleData(url));
    }

    public interface ErrorCallback {
        void onDialogShow();
        void onErrorLink(String url);
        void onDialogDismiss();
    }

}
