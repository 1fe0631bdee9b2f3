/*
 * Turns a list of CheckErrorInfo button descriptions into either a toast or a dialog whose buttons
 * are wired to actions. showControlDialog and showErrorMsg show a toast when the list is empty.
 * Otherwise they build a vertical MultiButtonDialog or a horizontal ButtonDialog, then fill in the
 * texts and show it. A button whose entry has isUrl set opens BrowserActivity with btnLink. Every
 * other click goes through onBtnClick, which hands the entry to the optional ControlListener or,
 * when none is set, to defaultBtnClick. The listener is read both while a dialog is built and when
 * it is clicked or dismissed.
 */
package com.selroza.cert.widget.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.ButtonDialog;
import com.jd.pay.jdpaysdk.widget.dialog.MultiButtonDialog;
import com.selroza.cert.entity.CheckErrorInfo;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.ui.JDPayCertActivity;
import com.selroza.paymentcode.browser.BrowserActivity;

import java.util.List;

public class PayNewErrorDialog {
    /**
     * Exact list sizes that showControlDialog uses to choose between the two dialog builders.
     */
    private static final int THREE_BUTTON = 3;
    private static final int TWO_BUTTON = 2;
    /**
     * Host activity used to construct dialogs and start BrowserActivity; it stays null if the
     * constructor receives null.
     */
    CPActivity mActivity = null;
    /**
     * Optional listener; while it is null, show and dismiss notifications are skipped and clicks
     * fall back to defaultBtnClick.
     */
    ControlListener mMainProcessor = null;

    public PayNewErrorDialog(CPActivity activity) {
        if (activity != null) {
            this.mActivity = activity;
        }
    }

    /**
     * With a non-empty list, msg becomes the body of a vertical dialog and no title is set.
     */
    public void showErrorMsg(String msg, List<CheckErrorInfo> controlList) {
        if (CollectionUtils.isEmpty(controlList)) {
            ToastUtil2.makeText(msg).show();
            return;
        }
        getControlDialog(controlList).setMessageText(msg).show();
    }

    /**
     * 展示对话框
     */
    public void showControlDialog(PayResultControl resultControl) {
        // A null resultControl shows nothing at all.
        if (resultControl != null) {
            //如果button个数为0 显示toast
            if (CollectionUtils.isEmpty(resultControl.controlList)) {
                // The toast prefers the title and falls back to the content only when the title is
                // null or empty.
                ToastUtil2.makeText(TextUtils.isEmpty(resultControl.msgTitle) ? resultControl.msgContent : resultControl.msgTitle).show();
            } else if (resultControl.controlList.size() == THREE_BUTTON) {
                //三个按钮
                getControlDialog(resultControl.controlList).setTitleText(resultControl.msgTitle).setMessageText(resultControl.msgContent).show();
            } else if (resultControl.controlList.size() == TWO_BUTTON) {//两个按钮
                // For example, two entries with controlStyle "VERCITAL" get the stacked
                // MultiButtonDialog, while any other style, including null, gets the side-by-side
                // ButtonDialog; calling equals on the literal keeps a null style from throwing.
                if ("VERCITAL".equals(resultControl.controlStyle)) {
                    getControlDialog(resultControl.controlList).setTitleText(resultControl.msgTitle).setMessageText(resultControl.msgContent).show();
                } else {
                    getHorizontalControlDialog(resultControl.controlList).setTitleText(resultControl.msgTitle).setMessageText(resultControl.msgContent).show();
                }

            } else {
                // Lists of one entry or of more than three entries land here, but this builder
                // binds buttons only for lists of exactly one or two entries.
                getHorizontalControlDialog(resultControl.controlList).setTitleText(resultControl.msgTitle).setMessageText(resultControl.msgContent).show();
            }

        }

    }


    /**
     * 1个或者2个按钮的对话框
     */
    private ButtonDialog getHorizontalControlDialog(final List<CheckErrorInfo> controlList) {
        final ButtonDialog alertDialog = new ButtonDialog(mActivity);
        alertDialog.setColor(R.color.common_enable_gray);
        // The listener field is read when the dismiss happens, so a listener set after the dialog
        // was built is still notified.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mMainProcessor != null) {
                    mMainProcessor.onDismiss();
                }
            }
        });
        // onShow fires while the dialog is being built, before the caller invokes show().
        if (mMainProcessor != null) {
            mMainProcessor.onShow();
        }
        if (controlList.size() == 1) {
            // A single entry goes on the right button; when isUrl is set, its btnLink is passed as
            // the "url" extra to BrowserActivity instead of going through onBtnClick.
            final CheckErrorInfo cancle = controlList.get(0);
            if (cancle != null) {
                alertDialog.setRightButton(cancle.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancle.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", cancle.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(cancle);
                        }

                    }
                });
            }

        } else if (controlList.size() == 2) {
            // Index 0 becomes the left button and index 1 the right one. Only the right button
            // honours isUrl. A null entry leaves its side without a button.
            final CheckErrorInfo cancle = controlList.get(0);
            final CheckErrorInfo set = controlList.get(1);
            if (set != null) {
                alertDialog.setRightButton(set.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (set.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", set.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(set);
                        }

                    }
                });
            }

            if (cancle != null) {
                alertDialog.setLeftButton(cancle.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(cancle);

                    }
                });
            }


        }

        return alertDialog;

    }


    /**
     * 1个、2个或者3个按钮的对话框
     */
    private MultiButtonDialog getControlDialog(final List<CheckErrorInfo> controlList) {
        // Stacked layout used for up to three buttons.
        final MultiButtonDialog multiButtonDialog = new MultiButtonDialog(mActivity);
        multiButtonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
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
        // A single entry is placed on the top button.
        if (controlList.size() == 1) {
            final CheckErrorInfo cancle = controlList.get(0);
            if (cancle != null) {
                multiButtonDialog.setTopButton(cancle.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancle.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", cancle.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(cancle);
                        }
                    }
                });
            }
        } else if (controlList.size() == 2) {
            // With two entries, index 1 goes on top and index 0 on the bottom, which is the
            // reverse of the list order.
            final CheckErrorInfo cancle = controlList.get(0);
            final CheckErrorInfo set = controlList.get(1);
            if (set != null) {
                multiButtonDialog.setTopButton(set.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (set.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", set.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(set);
                        }

                    }
                });
            }

            if (cancle != null) {
                multiButtonDialog.setBottomButton(cancle.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(cancle);
                        // Only this two-button bottom button also calls cancel, so a listener
                        // receives onMainClick first and then cancel.
                        if (mMainProcessor != null) {
                            mMainProcessor.cancel();
                        }
                    }
                });
            }


        } else if (controlList.size() == 3) {

            // With three entries, index 1 goes on top, index 2 in the middle and index 0 at the
            // bottom. Only the top button honours isUrl, and the bottom button here does not call
            // cancel.
            final CheckErrorInfo TOP = controlList.get(1);
            final CheckErrorInfo DOWN = controlList.get(2);
            final CheckErrorInfo CANCEL = controlList.get(0);
            if (TOP != null) {
                multiButtonDialog.setTopButton(TOP.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TOP.isUrl) {
                            Intent intent = new Intent();
                            intent.putExtra("url", TOP.btnLink);
                            intent.setClass(mActivity, BrowserActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            onBtnClick(TOP);
                        }
                    }
                });
            }
            if (DOWN != null) {
                multiButtonDialog.setMiddleButton(DOWN.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(DOWN);

                    }
                });
            }
            if (CANCEL != null) {
                multiButtonDialog.setBottomButton(CANCEL.btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClick(CANCEL);

                    }
                });
            }

        }
        return multiButtonDialog;

    }

    /**
     * 对话框按钮点击后的处理
     */
    final void onBtnClick(CheckErrorInfo errorInfo) {
        // A null entry is ignored. A listener, when present, replaces the default link handling
        // entirely.
        if (errorInfo != null) {
            if (mMainProcessor != null) {
                mMainProcessor.onMainClick(errorInfo);
            } else {
                defaultBtnClick(errorInfo.btnLink);
            }
        }

    }

    public void defaultBtnClick(String link) {
        // An empty link or "NONE" does nothing. "FINISH" calls onEmptyCallback(null, null) on the
        // host cast to JDPayCertActivity, and any other link text is shown as a toast.
        if (!TextUtils.isEmpty(link) && !"NONE".equals(link)) {
            if ("FINISH".equals(link)) {
                ((JDPayCertActivity) mActivity).onEmptyCallback(null, null);
            } else {
                ToastUtil2.makeText(link).show();
            }
        }
    }

    /**
     * 控制类接口
     */
    public interface ControlListener {
        /**
         * Called each time a dialog is built, before it is shown.
         */
        void onShow();

        /**
         * Called when a built dialog is dismissed.
         */
        void onDismiss();

        /**
         * Receives the clicked entry in place of defaultBtnClick.
         */
        void onMainClick(CheckErrorInfo btn);

        /**
         * Called only after onMainClick from the bottom button of a two-entry vertical dialog.
         */
        void cancel();
    }

    /**
     * May be called at any time; dialogs already built pick up the new listener for later clicks
     * and dismisses.
     */
    public void setControlListner(ControlListener listener) {
        mMainProcessor = listener;
    }
}
