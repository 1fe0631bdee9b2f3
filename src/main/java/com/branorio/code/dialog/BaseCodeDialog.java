/*
 * Common base for the code dialogs. It applies the cp_dialog style and supplies a click listener
 * that dismisses the dialog. It hands the window to WindowSecureUtils.setSecure after show() and
 * to clearSecure before dismiss(). Subclasses fill their views in bind().
 */
package com.branorio.code.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.branorio.code.CodeData;
import com.branorio.dialog.BaseDialog;
import com.branorio.log.WindowSecureUtils;

/**
 * 二维码、条形码对话框基类
 *
 */
public abstract class BaseCodeDialog extends BaseDialog {

	protected final View.OnClickListener closeListener = new DismissListener(this);

	public BaseCodeDialog(@NonNull Context context) {
		super(context, R.style.cp_dialog);
	}

	@Override
	public void show() {
		super.show();
		WindowSecureUtils.setSecure( this.getWindow() );
	}

	@Override
	public void dismiss() {
		WindowSecureUtils.clearSecure( this.getWindow() );
		super.dismiss();
	}

	public abstract void bind(@NonNull CodeData codeData);

}
