/*
 * Shows the payment code menu as a dialog and wires up its buttons. Six item buttons share one
 * MenuItemClickListener, and the cancel button and root layout share a MenuCancelListener; both
 * listeners read presenter, entranceInfo and callback from this dialog, which the constructor sets
 * before any tap. The shortcut button and its divider appear only when JDPayCode reports the app
 * source "jdjr". Event 5C is reported each time the views are initialized.
 */
package com.selroza.paymentcode.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.dialog.BaseDialog;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.branorio.common.bury.autobury.JDPayBury;

public class PaymentCodeMenuDialog extends BaseDialog {


    /**
     * The selected menu item is reported here; MenuItemClickListener passes 0 for refresh.
     */
    public interface MenuCallback
    {
        void onMenuItemSelected(int itemId);
    }

    //根布局
    private ViewGroup rootLayout = null;
    //立即刷新
    private CPButton refreshBtn = null;
    //交易记录
    private CPButton tradeRecordBtn = null;
    //暂停使用
    private CPButton stopUseBtn = null;
    //意见反馈
    private CPButton feedBackBtn = null;

    private CPButton buildIconBtn = null;

    private View buildLineView = null;

    //使用说明
    private CPButton useExplainBtn = null;
    //取消按钮
    private CPButton cancelBtn = null;

    /**
     * This host provides the activity and the loading indicator, which is shown on refresh and
     * hidden on stop-use confirm.
     */
    PaymentCodeHost presenter;
    /**
     * This may be null; the menu items that open URLs check it and its getUrl result before using
     * them.
     */
    PaymentCodeEntranceInfo entranceInfo;

    MenuCallback callback;

    //item单击事件监听器
    private View.OnClickListener itemClickListener = new MenuItemClickListener(this);

    //取消按钮
    private View.OnClickListener cancelListener = new MenuCancelListener(this);

    public PaymentCodeMenuDialog(Context context, PaymentCodeHost presenter, PaymentCodeEntranceInfo entranceInfo, int theme, MenuCallback callback) {
        super(context, theme);
        this.presenter = presenter;
        this.entranceInfo = entranceInfo;
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_pc_menu_dialog;
    }

    @Override
    protected void initViews() {
        rootLayout = (ViewGroup) findViewById(R.id.layout_root);
        // Tapping the root layout cancels the menu the same way as the cancel button does.
        rootLayout.setOnClickListener(cancelListener);

        tradeRecordBtn = (CPButton) findViewById(R.id.btn_pay_trade_record);
        refreshBtn = (CPButton) findViewById(R.id.btn_pay_refrush);
        stopUseBtn = (CPButton) findViewById(R.id.btn_stop_use);
        feedBackBtn = (CPButton) findViewById(R.id.btn_feed_back);
        useExplainBtn = (CPButton) findViewById(R.id.btn_use_explain);
        buildIconBtn = (CPButton) findViewById(R.id.btn_build_icon);
        buildLineView = findViewById(R.id.btn_build_line_view);

        // 判断来源
        if ("jdjr".equals(JDPayCode.getAppSource())) {
            buildIconBtn.setVisibility(View.VISIBLE);
            buildLineView.setVisibility(View.VISIBLE);
        } else {
            buildIconBtn.setVisibility(View.GONE);
            buildLineView.setVisibility(View.GONE);
        }

        refreshBtn.setOnClickListener(itemClickListener);
        buildIconBtn.setOnClickListener(itemClickListener);
        tradeRecordBtn.setOnClickListener(itemClickListener);
        stopUseBtn.setOnClickListener(itemClickListener);
        useExplainBtn.setOnClickListener(itemClickListener);
        feedBackBtn.setOnClickListener(itemClickListener);

        cancelBtn = (CPButton) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(cancelListener);

        JDPayBury.onEvent("5C");
    }
}
