/*
 * Draws three light dots centred in the view and a dark dot that steps across them, with each draw
 * scheduling the next frame.
 */
package com.jd.pay.jdpaysdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdpaycode.R;

/**
 * 关于加载动画
 */
@SuppressLint("DrawAllocation")
public class CPHorizontalProgressPointView extends View {

	// Initialize private member variables.
	private float currentX = 0;
	private Bitmap lightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jdpay_loading_point_light);
	private Bitmap darkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jdpay_loading_point_dark);
	private float leftX, rightX, centerX;

	public CPHorizontalProgressPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * on layout event override the method
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// 初始化各个坐标
		centerX = (right - left) / 2 - lightBitmap.getWidth() / 2;
		// Dots sit two bitmap widths apart: for a 200 px view and a 10 px bitmap, centerX is 100 -
		// 5 = 95, leftX 75 and rightX 115.
		rightX = centerX + lightBitmap.getWidth() * 2;
		currentX = centerX - lightBitmap.getWidth() * 2;
		leftX = currentX;
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * on draw event override the method
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// 绘制浅色三个点
		canvas.drawBitmap(lightBitmap, leftX, getHeight() / 2 - lightBitmap.getHeight() / 2, null);
		canvas.drawBitmap(lightBitmap, centerX, getHeight() / 2 - lightBitmap.getHeight() / 2, null);
		canvas.drawBitmap(lightBitmap, rightX, getHeight() / 2 - lightBitmap.getHeight() / 2, null);

		// 绘制深色点，动态移位
		long delay = 150;
		// After the dark dot is drawn at rightX, currentX becomes rightX plus two widths and this
		// branch wraps it; currentX is not advanced here, so the left position is drawn again on
		// the next frame.
		if (currentX > rightX) {
			currentX = leftX;
			canvas.drawBitmap(darkBitmap, currentX, getHeight() / 2 - lightBitmap.getHeight() / 2, null);
			delay = 200;
		} else {
			canvas.drawBitmap(darkBitmap, currentX, getHeight() / 2 - lightBitmap.getHeight() / 2, null);
			currentX += (float) (lightBitmap.getWidth() * 2);
		}
		postInvalidateDelayed(delay);
	}

}
