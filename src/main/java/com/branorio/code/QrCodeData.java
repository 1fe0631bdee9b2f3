/*
 * Renders a payment code as a square QR bitmap through ZXing and toBitmap. When a logo is set, it
 * is then scaled into a centred square one fifth of the bitmap's width and drawn over the modules.
 */
package com.branorio.code;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码数据，中间画上 logo
 *
 */
public class QrCodeData extends CodeData {

	private volatile int size = 400;
	private volatile Bitmap logo;

	/**
	 * 设置二维码图片的边长（像素）
	 */
	public void setSize(int size) {
		this.size = size;
	}

	public Bitmap getLogo() {
		return logo;
	}

	public void setLogo(Bitmap logo) {
		this.logo = logo;
	}

	@Override
	protected Bitmap encode(String code) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		// 最高纠错级别，中间的 logo 盖住的部分仍可识别
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Quiet zone of one module, keeping the white border around the symbol narrow.
		hints.put(EncodeHintType.MARGIN, 1);
		Bitmap bitmap = toBitmap( new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size, hints) );

		// Read once into a local so a concurrent setLogo cannot change it between the null check
		// and the draw.
		Bitmap logo = this.logo;
		if (logo != null) {
			// logo 边长为二维码的 1/5，居中
			int side = bitmap.getWidth() / 5;
			int left = (bitmap.getWidth() - side) / 2;
			int top = (bitmap.getHeight() - side) / 2;
			// Draws into the freshly encoded bitmap itself, which works because createBitmap with
			// a config returns a mutable bitmap; the null source rect scales the whole logo into
			// the target.
			new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
		}
		return bitmap;
	}

}
