/*
 * Carries one CodeTask run's outcome to the main thread, where CodeTask posts it. On error it only
 * reports the throwable and leaves both data holders untouched. Otherwise it installs the same
 * code into both holders before signalling onBitmapsReady, so the callback sees both images
 * already updated.
 */
package com.branorio.code;

import android.graphics.Bitmap;

/**
 * 在主线程上交付 CodeTask 的结果：换上图片并回调 onBitmapsReady()，或回调 onCodeError()
 *
 */
class CodeResultNotifier implements Runnable {

	final CodeTask task;
	final String code;
	final Bitmap barCode;
	final Bitmap qrCode;
	final Throwable error;

	/** 无法直接 new，只能包内创建。*/
	CodeResultNotifier(CodeTask task, String code, Bitmap barCode, Bitmap qrCode, Throwable error) {
		this.task = task;
		this.code = code;
		this.barCode = barCode;
		this.qrCode = qrCode;
		this.error = error;
	}

	@Override
	public void run() {
		if (error != null) {
			task.callback.onCodeError(error);
			return;
		}
		task.barCodeData.update(code, barCode);
		task.qrCodeData.update(code, qrCode);
		task.callback.onBitmapsReady();
	}

}
