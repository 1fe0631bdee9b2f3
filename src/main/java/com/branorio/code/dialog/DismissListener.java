/*
 * Click listener that dismisses the BaseCodeDialog passed to its constructor, whichever view was
 * clicked.
 */
package com.branorio.code.dialog;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class DismissListener implements View.OnClickListener {

	final BaseCodeDialog dialog;

	/** 无法直接 new，只能包内创建。*/
	DismissListener(BaseCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
