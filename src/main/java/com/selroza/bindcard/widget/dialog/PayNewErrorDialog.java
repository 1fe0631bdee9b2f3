/*
 * Turns error and control data into either a toast or a button dialog, and sends each button press
 * to a registered listener or to a built-in fallback. Callers enter through showErrorMsg or
 * showControlDialog, which choose a vertical or horizontal dialog by button count and style, then
 * set title and message on the dialog the helper returns. Each dialog builder wires the dismiss
 * callback, reports onShow to the listener and attaches one click handler per list entry. A
 * URL-flagged entry on the primary slot opens BrowserActivity; every other press goes through
 * onBtnClick. mMainProcessor is read when a dialog is built, clicked and dismissed, so it must be
 * set before showing.
 */
package com.selroza.bindcard.widget.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.dialog.HorizontalControlDialog;
import com.jd.pay.jdpaysdk.widget.dialog.VerticalControlDialog;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.selroza.paymentcode.browser.BrowserActivity;

import java.util.List;

public class PayNewErrorDialog {

    /**
     * These counts pick the layout in showControlDialog; any count other than two or three falls
     * to the horizontal layout.
     */
    private static final int TWO_BUTTON = 2;
    private static final int THREE_BUTTON = 3;

    /**
     * Host activity that builds the dialogs and starts the browser; it stays null when the
     * constructor receives null.
     */
    CPActivity mActivity = null;
    /**
     * Optional listener; while null, presses fall back to defaultBtnClick and show and dismiss go
     * unreported.
     */
    ControlListener mMainProcessor = null;

    public PayNewErrorDialog(CPActivity context) {
        super();
        if (context != null) {
            mActivity = context;
        }
    }

    /**
     * With no controls the tip becomes a toast; otherwise the vertical dialog is always used, with
     * no title, whatever the list size.
     */
    public void showErrorMsg(String errorTip, List<CheckErrorInfo> controlList) {
        if (CollectionUtils.isEmpty(controlList)) {
            ToastUtil2.makeText(errorTip).show();
            return;
        }
        getControlDialog(controlList).setMessageText(errorTip).show();
    }

    public void showControlDialog(final ControlInfo controlInfo) {
        if (controlInfo == null) return;
        // With no buttons to offer, the message is toasted instead: the title when it is
        // non-empty, else the content. For example, an empty title with content "Card expired"
        // toasts "Card expired".
        if (CollectionUtils.isEmpty(controlInfo.controlList)) {
            String showMsg = TextUtils.isEmpty(controlInfo.msgTitle) ? controlInfo.msgContent
                    : controlInfo.msgTitle;
            ToastUtil2.makeText(showMsg).show();
            return;
        }
        // Three entries always go vertical; two go vertical only when controlStyle equals
        // "VERCITAL"; one, or more than three, go horizontal.
        if (controlInfo.controlList.size() == THREE_BUTTON) {
            getControlDialog(controlInfo.controlList).setTitleText(controlInfo.msgTitle)
                    .setMessageText(controlInfo.msgContent).show();
        } else if (controlInfo.controlList.size() == TWO_BUTTON) {
            if ("VERCITAL".equals(controlInfo.controlStyle)){
                getControlDialog(controlInfo.controlList).setTitleText(controlInfo.msgTitle)
                        .setMessageText(controlInfo.msgContent).show();
            }else {
                getHorizontalControlDialog(controlInfo.controlList).setTitleText(controlInfo.msgTitle)
                        .setMessageText(controlInfo.msgContent).show();
            }
        } else {
            getHorizontalControlDialog(controlInfo.controlList).setTitleText(controlInfo.msgTitle)
                    .setMessageText(controlInfo.msgContent).show();
        }
    }

    /**
     * Builds the dialog but does not show it; onShow is reported here, so it comes before the
     * caller's show(). Only lists of one or two entries get buttons, so larger lists produce a
     * dialog with none.
     */
    private HorizontalControlDialog getHorizontalControlDialog(final List<CheckErrorInfo> controlList) {
        HorizontalControlDialog payWarnDialog = new HorizontalControlDialog(mActivity);
        payWarnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mMainProcessor != null) {
                    mMainProcessor.onDismiss();
                }
            }
        });
        if (mMainProcessor != null) {
            mMainProcessor.onShow();
        }
        // A single entry takes the right-hand slot.
        if (controlList.size() == 1) {
            final CheckErrorInfo info = controlList.get(0);
            if (info != null) {
                payWarnDialog.setRightButton(info.btnText,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.isUrl) {
                            // The link travels in the "url" extra to BrowserActivity, and
                            // onMainClick is not called for this press.
                            Intent intent = new Intent();
                            intent.putExtra("url", info.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(info);
                        }
                    }
                });
            }
        } else if (controlList.size() == 2) {
            // With two entries the first goes left and the second right; only the right button
            // honours isUrl, so the left one always goes through onBtnClick.
            final CheckErrorInfo leftInfo = controlList.get(0);
            final CheckErrorInfo rightInfo = controlList.get(1);
            if (rightInfo != null) {
                payWarnDialog.setRightButton(rightInfo.btnText,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightInfo.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", rightInfo.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(rightInfo);
                        }
                    }
                });
            }
            // A null entry just leaves its slot unset; the other button is still attached.
            if (leftInfo != null) {
                payWarnDialog.setLeftButton(leftInfo.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(leftInfo);
                    }
                });
            }
        }

        return payWarnDialog;
    }

    /**
     * Screen position runs opposite to list order: the last entry lands on top. Only lists of one
     * to three entries get buttons.
     */
    private VerticalControlDialog getControlDialog(final List<CheckErrorInfo> controlList) {
        VerticalControlDialog payWarnDialog = new VerticalControlDialog(mActivity);
        payWarnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mMainProcessor != null) {
                    mMainProcessor.onDismiss();
                }
            }
        });
        if (mMainProcessor != null) {
            mMainProcessor.onShow();
        }
        // A lone entry takes the top slot and is the only button.
        if (controlList.size() == 1) {
            final CheckErrorInfo info = controlList.get(0);
            if (info != null) {
                payWarnDialog.setTopButton(info.btnText,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", info.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(info);
                        }
                    }
                });
            }
        } else if (controlList.size() == 2) {
            // With two entries the second becomes the top button and the first the bottom one;
            // only the top button honours isUrl.
            final CheckErrorInfo bottomInfo = controlList.get(0);
            final CheckErrorInfo topInfo = controlList.get(1);
            if (topInfo != null) {
                payWarnDialog.setTopButton(topInfo.btnText,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topInfo.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", topInfo.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(topInfo);
                        }
                    }
                });
            }
            if (bottomInfo != null) {
                payWarnDialog.setBottomButton(bottomInfo.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(bottomInfo);
                    }
                });
            }
        } else if (controlList.size() == 3) {
            // second entry goes on top, third in the middle, first at the bottom
            final CheckErrorInfo topInfo = controlList.get(1);
            final CheckErrorInfo middleInfo = controlList.get(2);
            final CheckErrorInfo bottomInfo = controlList.get(0);
            if (topInfo != null) {
                payWarnDialog.setTopButton(topInfo.btnText,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topInfo.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", topInfo.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(topInfo);
                        }
                    }
                });
            }
            // Like the bottom button, the middle one never opens a URL; it always delegates to
            // onBtnClick.
            if (middleInfo != null) {
                payWarnDialog.setMiddleButton(middleInfo.btnText,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(middleInfo);
                    }
                });
            }
            if (bottomInfo != null) {
                payWarnDialog.setBottomButton(bottomInfo.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(bottomInfo);
                    }
                });
            }
        }


        return payWarnDialog;
    }

    /**
     * Dispatch for presses that do not open a URL: a registered listener receives the whole entry,
     * otherwise only btnLink reaches defaultBtnClick. Null entries are ignored.
     */
    final void onBtnClick(CheckErrorInfo result) {
        if (result != null) {
            if (mMainProcessor != null) {
                mMainProcessor.onMainClick(result);
            } else {
                defaultBtnClick(result.btnLink);
            }
        }
    }



    /**
     * Empty or "NONE" does nothing; "FINISH" closes the host through finishWithResult with a null
     * result and null message, which needs mActivity to be a JDPayBindCardActivity; any other
     * value is shown as toast text.
     */
    public void defaultBtnClick(String btnLink) {
        if (TextUtils.isEmpty(btnLink) || "NONE".equals(btnLink)) {
            return;
        } else if ("FINISH".equals(btnLink)) {
            ((JDPayBindCardActivity) mActivity).finishWithResult((CPPayResultInfo) null, (String) null);
        } else {

            ToastUtil2.makeText(btnLink)
                    .show();
        }
    }


    /**
     * Replaces any earlier listener, and null restores the default handling; set it before a
     * dialog is built, since onShow fires during building.
     */
    public void setControlListner(ControlListener lis) {
        mMainProcessor = lis;
    }

    /**
     * onShow fires when a dialog is built, onDismiss when it closes, and onMainClick on each
     * button press that does not open a URL.
     */
    public interface ControlListener {
        void onShow();

        void onDismiss();

        void onMainClick(CheckErrorInfo info);
    }
}
