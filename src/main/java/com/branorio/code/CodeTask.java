/*
 * Renders the latest requested code into a barcode and a QR bitmap off the main thread. setCode
 * records the wanted code, and run compares it with current, the code last started, skipping the
 * work when they match, so resubmitting is harmless. Finished bitmaps or the error travel to the
 * main thread inside a CodeResultNotifier, and cancel keeps the current run from posting anything.
 */
package com.branorio.code;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * 生成条形码和二维码图片的任务，在工作线程上运行
 * <p>
 * setCode() 给出最新的码；run() 为它生成两张图片，成功后在主线程换上图片并回调 onBitmapsReady()，
 * 失败则在主线程回调 onCodeError()。每次运行结束时（在工作线程上）回调 onCodeReady()，
 * 这时若码已过时，调用方再次提交本任务。
 *
 */
public class CodeTask implements Runnable {

	/**
	 * 生成结果回调
	 */
	public interface Callback {

		/** 图片已换上（主线程） */
		void onBitmapsReady();

		/** 本次运行结束（工作线程） */
		void onCodeReady();

		/** 生成失败（主线程） */
		void onCodeError(Throwable e);
	}

	final BarCodeData barCodeData;
	final QrCodeData qrCodeData;
	final Callback callback;
	/**
	 * Bound to the main looper when the task is constructed, so every posted notifier runs on the
	 * main thread whichever thread runs the task.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 最新的码 */
	private volatile String code;
	/** 正在生成或最近一次生成的码 */
	private volatile String current;
	private volatile boolean running;
	private volatile boolean cancelled;

	public CodeTask(BarCodeData barCodeData, QrCodeData qrCodeData, Callback callback) {
		this.barCodeData = barCodeData;
		this.qrCodeData = qrCodeData;
		this.callback = callback;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * @return 最新的码还没有生成过（或正在生成的已不是最新的码）
	 */
	public boolean isOutdated() {
		String code = this.code;
		return code != null && !code.equals(current);
	}

	public boolean canStart() {
		return !running && isOutdated();
	}

	/**
	 * 丢弃本次运行的结果
	 */
	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		// 重复提交时，最新的码已经生成过就不再生成
		String code = this.code;
		if (code == null || code.equals(current)) {
			return;
		}
		// Recorded before encoding, so isOutdated is false for this code while it renders; a
		// setCode arriving meanwhile makes it true again.
		current = code;
		// Clears any earlier cancel, so cancel only affects a run already in progress.
		cancelled = false;
		running = true;
		try {
			Bitmap barCode = barCodeData.encode(code);
			// Checked between the two encodes so a cancel during the barcode step skips the QR
			// work.
			Bitmap qrCode = cancelled ? null : qrCodeData.encode(code);
			if (!cancelled) {
				mainHandler.post( new CodeResultNotifier(this, code, barCode, qrCode, null) );
			}
		} catch (Exception e) {
			if (!cancelled) {
				mainHandler.post( new CodeResultNotifier(this, code, null, null, e) );
			}
		} finally {
			running = false;
		}
		// Reached after a failure or cancellation too, with running already false, so a caller
		// resubmitting here passes canStart if the code has changed.
		callback.onCodeReady();
	}

}
