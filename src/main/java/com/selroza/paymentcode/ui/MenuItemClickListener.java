/*
 * Dispatches taps on the payment code menu's buttons by view id. Each branch works on the shared
 * PaymentCodeMenuDialog: its presenter supplies the host activity and the loading indicator, its
 * entranceInfo supplies the record, help and survey URLs, and its callback is told about a
 * refresh. The browser branches check the network first and only show a toast when offline, and
 * most branches close the menu and report one event code. The stop-use branch builds a CPDialog
 * whose two button listeners hold this object, so they can reach the menu dialog later.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.module.Module;
import com.branorio.common.bury.autobury.JDPayBury;

class MenuItemClickListener implements View.OnClickListener {

    /**
     * This is the menu the listener was created for; the stop-use button listeners read it back
     * through this field.
     */
    final PaymentCodeMenuDialog dialog;

    MenuItemClickListener(PaymentCodeMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        //获取按钮id
        int btnId = v.getId();

        // This activity is used to open browsers and build dialogs; the stop-use, shortcut, help
        // and feedback branches skip their activity work when it is null.
        PaymentCodeActivity activity = dialog.presenter.getHostActivity();

        //立即刷新
        if (btnId == R.id.btn_pay_refrush)
        {
            // Refresh passes item id 0 to the callback, then closes the menu and shows the
            // presenter's loading indicator.
            if(dialog.callback != null) {
                dialog.callback.onMenuItemSelected(0);
            }

            dialog.cancel();
            dialog.presenter.showLoading();
            JDPayBury.onEvent("5C01");
        }
        //交易记录
        else if (btnId == R.id.btn_pay_trade_record)
            {
                    // When offline, only a toast is shown and the menu stays open. When online but
                    // entranceInfo or its URL holder is missing, a no-record toast is shown and
                    // the menu still stays open. Otherwise the record URL opens with
                    // REQUEST_CODE_START_BROWSER_FOR_RESULT and the menu closes, and event 5C02 is
                    // reported in every case.
                    if (!PayEnvironment.hasNetwork()) {
                        ToastUtil2.makeText(dialog.getContext().getString(R.string.error_net_unconnect)).show();
                    } else {
                        if (dialog.entranceInfo == null || dialog.entranceInfo.getUrl() == null) {
                            ToastUtil2.makeText(dialog.getContext().getString(R.string.jdpay_paycode_no_pay_record)).show();
                        } else {
                            // 调用activity中启动H5的方法
                            activity.startBrowser(dialog.entranceInfo.getUrl().payRecordUrl, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
                            dialog.cancel();
                        }
                    }
                JDPayBury.onEvent("5C02");
            }
        //暂停使用
        else if (btnId == R.id.btn_stop_use)
           {
                // The menu is dismissed before the confirmation appears; the confirm and cancel
                // listeners receive this object so they can act on the menu dialog and its
                // presenter.
                dialog.dismiss();

                if(activity != null) {
                    CPDialog myDialog = new CPDialog(activity);
                    myDialog.setTextColor(R.color.common_enable_gray);
                    myDialog.setMessage(activity.getString(R.string.stop_use_tip)).
                            setOkButton(activity.getString(R.string.stop_use_btn), new ConfirmStopUseListener(this)).
                            setCancelButton(null, new CancelStopUseListener(this)).
                            show();
                }

                JDPayBury.onEvent("5C03");
            }
        //生成桌面快捷方式
        else if (btnId == R.id.btn_build_icon)
        {
            // The shortcut branch requests shortcut permission, then creates a shortcut whose
            // payload is a Module named JDPayCode with needLogin set, serialized to JSON. Any
            // Throwable is printed, and the menu closes either way.
            try {
                Module module = new Module();
                module.name = "JDPayCode";
                module.needLogin = true;

                if(activity != null) {
                    JDPayCode.requestShortcutPermissions(activity);

                    JDPayCode.createShortcut(activity, JsonUtil.objectToJson(module, Module.class),
                            R.drawable.ic_jdpaycode_shortcut,
                            R.string.jdpay_app_shortcut_name);
                }
            }

            catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            dialog.cancel();
        }

        else if (btnId == R.id.btn_use_explain)
        {
            // Unlike trade record, the help branch closes the menu whenever the device is online,
            // even when no help URL is available; when offline it only shows a toast.
            if (!PayEnvironment.hasNetwork()) {
                ToastUtil2.makeText(dialog.getContext().getString(R.string.error_net_unconnect)).show();
            } else {
                if (activity != null) {
                    if (dialog.entranceInfo != null && dialog.entranceInfo.getUrl() != null) {
                        activity.startBrowser(dialog.entranceInfo.getUrl().helpUrl, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
                    }
                }
                dialog.cancel();
            }

            JDPayBury.onEvent("5C04");
        }
        //意见反馈
        else if (btnId == R.id.btn_feed_back)
            {
                // Feedback follows the same steps as the help branch but opens surveyUrl.
                if (!PayEnvironment.hasNetwork()) {
                    ToastUtil2.makeText(dialog.getContext().getString(R.string.error_net_unconnect))
                            .show();
                } else {
                    if (activity != null) {
                        if (dialog.entranceInfo != null && dialog.entranceInfo.getUrl() != null) {
                            activity.startBrowser(dialog.entranceInfo.getUrl().surveyUrl, JDPayCode.REQUEST_CODE_START_BROWSER_FOR_RESULT);
                        }
                    }
                    dialog.cancel();
                }

                JDPayBury.onEvent("5C06");
            }
    }
}
