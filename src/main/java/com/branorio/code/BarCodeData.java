/*
 * Renders a payment code as a Code 128 barcode bitmap for CodeData, at the pixel size last passed
 * to setSize.
 */
package com.branorio.code;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

/**
 * 条形码数据（Code 128）
 *
 */
public class BarCodeData extends CodeData {

	/**
	 * Volatile because setSize and encode can run on different threads; encode sees the latest
	 * values.
	 */
	private volatile int width = 640;
	private volatile int height = 206;

	/**
	 * 设置条形码图片的宽高（像素）
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	protected Bitmap encode(String code) throws WriterException {
		// 不能用 Code 128 表示的字符抛 IllegalArgumentException
		return toBitmap( new Code128Writer().encode(code, BarcodeFormat.CODE_128, width, height) );
	}

}
