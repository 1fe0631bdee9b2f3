/*
 * Shows one shared full-window loading dialog over a bind-card activity. show creates the single
 * instance on first use and displays it, and close dismisses it and drops the instance. The static
 * helpers forward to the loading view found by the latest onCreate. The compact or full-screen
 * layout is chosen from FULL_SCREEN when the dialog is first created. The context must be the
 * bind-card activity, because it is cast to Activity, CPActivity and JDPayBindCardActivity.
 */
package com.selroza.bindcard.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.util.payloading.JDPayLoadingView;
import com.jd.pay.jdpaysdk.util.payloading.callback.StateListener;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.ui.BindCardUIData;
import com.selroza.bindcard.ui.JDPayBindCardActivity;

/**
 * 添加银行卡支付自定义loadingdialog
 */
public class JDPayLoadingDialog extends Dialog {

    /**
     * Read only in init, which a Dialog runs once per instance, so a change applies only after
     * close has dropped the current instance.
     */
    public static boolean FULL_SCREEN = false;

    private CPTitleBar mTitle;
    private LinearLayout title_layout;
    private View mView;
    Context context;

    /**
     * Static and replaced on every init, so setPayOK and setCircleFinishListenner act on the view
     * of the most recently created dialog and need one to have been created first.
     */
    private static JDPayLoadingView mLoadingView;

    private JDPayLoadingDialog(Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    private JDPayLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private static JDPayLoadingDialog sDialog;

    public synchronized static void show(Context context) {

        // A later call with a different context reuses the existing instance, with its original
        // context, until close clears it.
        if (sDialog == null) {
            sDialog = new JDPayLoadingDialog(context);
        }
        if (!sDialog.isShowing()) {
            sDialog.show();
        }
        // The dialog is shown first and then dismissed at once, with a toast, when there is no
        // network; the instance is kept for the next call.
        if (!PayEnvironment.hasNetwork()) {
            ToastUtil2.makeText(context.getString(R.string.error_net_unconnect)).show();
            sDialog.dismiss();
        }
    }

    public synchronized static void close() {
        try {
            if (sDialog != null && sDialog.isShowing()) {
                sDialog.dismiss();
            }

            // Cleared even when the dialog was not showing, so the next show builds a fresh
            // dialog.
            sDialog = null;
        } catch (Exception ex) {
            LogUtil.e(LogUtil.TAG, "ex:" + ex.getMessage());
        }

    }

    public static void setPayOK() {
        mLoadingView.setPayOK();
    }

    public static void setCircleFinishListenner(StateListener listener) {
        mLoadingView.setCircleFinishListenner(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (context == null) {
            LogUtil.e(LogUtil.TAG, "context is null");
            return;
        }
        if (!FULL_SCREEN) {
            mView = LayoutInflater.from(context).inflate(R.layout.jdpay_common_loading, null);
        } else {
            mView = LayoutInflater.from(context).inflate(R.layout.jdpay_common_loading_full, null);

            CPImageView logoUrl = mView.findViewById(R.id.jdpay_bottom_logo_imageview);
            BindCardUIData uiData = (BindCardUIData) ((CPActivity) context).mUIData;
            // The bottom logo is set only when the activity's uiData exists and has a bottom
            // description.
            if (uiData != null && uiData.hasPayBottomDesc()) {
                logoUrl.setImageUrl(uiData.getPayConfig().payBottomDesc);
            }
        }

        mLoadingView = mView.findViewById(R.id.jdpay_loading);
        mTitle = mView.findViewById(R.id.pay_success_page_anim_title);
        mTitle.getTitleTextView().setText(context.getResources().getString(R.string.jdpay_pay_result_title));
        mTitle.getLeftImageView().setImageUrl("", R.drawable.jdpay_icon_back);
        mTitle.getLeftImageView().setVisibility(View.VISIBLE);
        ((JDPayBindCardActivity) context).setTitleBar(mTitle);
        title_layout = mView.findViewById(R.id.title_layout);
        mTitle.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before passing the back press to the activity, since the back
                // key itself cannot cancel it.
                dismiss();
                ((JDPayBindCardActivity) context).onBackPressed();
            }
        });
        setContentView(mView);
        setParams(getWindow().getAttributes());
        setCancelable(false);// 不可以用“返回键”取消
    }

    /**
     * 设置弹窗尺寸
     */
    private void setParams(ViewGroup.LayoutParams params) {
        DisplayMetrics dm = new DisplayMetrics();
        Display localDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        localDisplay.getMetrics(dm);
        Rect localRect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        // Fills the screen below the top of the visible frame: on a 1080x1920 display whose frame
        // starts at 72 px, the window is 1080 wide and 1848 tall.
        params.height = dm.heightPixels - localRect.top;
        params.width = dm.widthPixels;

        ViewGroup.LayoutParams title_layout_params = title_layout.getLayoutParams();
        // The title area is shortened by the same top offset, so with a 72 px offset a 200 px
        // title layout becomes 128 px.
        title_layout_params.height = title_layout_params.height - localRect.top;
        title_layout.setLayoutParams(title_layout_params);

    }

    public JDPayLoadingView getmLoadingView() {
        return mLoadingView;
    }

}
