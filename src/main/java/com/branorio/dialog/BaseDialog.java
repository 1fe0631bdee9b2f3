/*
 * Dialog base whose onCreate sets the subclass's layout and then calls initView; the default
 * initView forwards to the empty initViews, so a subclass may override either name.
 */
package com.branorio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * 对话框基类：创建时加载 getLayoutId() 的布局，再调用 initView()
 *
 */
public abstract class BaseDialog extends Dialog {

	public BaseDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( getLayoutId() );
		// Must follow setContentView so lookups of the layout's views inside initView succeed.
		initView();
	}

	/**
	 * @return 对话框的布局
	 */
	protected abstract int getLayoutId();

	/**
	 * 布局加载后初始化控件，子类按需覆盖
	 */
	protected void initView() {
		initViews();
	}

	/**
	 * 同 initView()，部分子类覆盖的是这个名字
	 */
	protected void initViews() {
	}

}
