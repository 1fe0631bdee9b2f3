/*
 * Holds the payment code currently on display together with its rendered bitmap. Subclasses supply
 * encode, which CodeTask calls on a worker thread. The package-private update installs a finished
 * code and bitmap from the main thread. toBitmap is the shared step that turns a ZXing bit matrix
 * into a black-and-white ARGB bitmap.
 */
package com.branorio.code;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 码数据：当前的付款码及其图片
 *
 */
public abstract class CodeData {

	private volatile String code;
	private volatile Bitmap bitmap;

	/**
	 * @return 当前图片对应的付款码，未生成时为 null
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return 当前的码图，未生成时为 null
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 按当前尺寸生成 code 的码图（工作线程调用）
	 */
	protected abstract Bitmap encode(String code) throws WriterException;

	/**
	 * 换上新生成的码和图片（主线程调用）
	 */
	void update(String code, Bitmap bitmap) {
		this.code = code;
		this.bitmap = bitmap;
	}

	/**
	 * 点阵转位图：有点为黑，无点为白
	 */
	protected static Bitmap toBitmap(BitMatrix matrix) {
		final int width = matrix.getWidth();
		final int height = matrix.getHeight();
		// One int per pixel in row-major order, each row starting at y*width: a 640×206 matrix
		// needs 131,840 entries.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Stride equals width because the array has no padding between rows.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
