/*
 * Dialog base that sets the layout from getLayoutId in onCreate, then runs initView and then
 * initViews, both empty hooks. Subclass views exist only once the dialog is created, for example
 * by show.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 对话框基类：创建时加载getLayoutId给出的布局，再调用初始化钩子
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initViews();
    }

    protected void initView() {
    }

    protected void initViews() {
    }
}
