/*
 * Custom view that draws a bar code bitmap and, optionally, the code's characters spread across a
 * row above it. Sizes are kept in dp in viewWidth and viewHeight and are converted to pixels with
 * the display density only when measuring or drawing. onMeasure and updateSizes set those sizes
 * from the measure spec or from the screen size. Nothing is drawn until setBarCode and setBitmap
 * have supplied a non-empty code and a bitmap, and each setter invalidates the view so onDraw runs
 * again.
 */
package com.branorio.code.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;

/**
 * 条形码控件
 *
 */
public class BarCodeImageView extends View {


	private Context context;
	private Paint textPaint,bgPaint;
	private String barCode;
	private float textSize;
	private Bitmap bitmap;//条形码位图
	private float viewWidth;//View宽
	private float viewHeight;//View高

	private boolean showMessage = false ;//是否显示条形码数字

	public BarCodeImageView(Context context) {
		super(context);

		init(context);
	}

	public BarCodeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	private void init(Context context) {
		this.context = context;

		// Screen-based defaults are set before the text paint is built so that textSize is ready
		// for it; later updateSizes calls do not change the paint's size.
		updateSizes();

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(ResourcesCompat.getColor(context.getResources(), R.color.jdpay_common_text_main, context.getTheme()));
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(dpToPx(textSize));
		textPaint.setFakeBoldText(true);
		bgPaint = new Paint();
		bgPaint.setStyle(Paint.Style.FILL);
	}

	public void setShowMesage(boolean showMessage) {
		this.showMessage = showMessage;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Returns without drawing until both the code text and the bitmap are present.
		if (TextUtils.isEmpty(barCode) || bitmap == null) {
			return;
		}

		if(showMessage) {
			// Width of the whole code string, converted to dp so that all layout math below stays
			// in dp.
			float mTxtWidth = pxToDp(measureTextWidth(0, barCode, textPaint));
			float mWidth = viewWidth;
			float wordSpacing = 0, charSpacing = 0;//字距,字间距
			float stdPadding = 30;
			float baseLine = 20;
			float imgHeight = 90;
			float startY = baseLine + 10;//条形码Y坐标
			// Codes of up to 15 characters use the fixed divisors 20 and 22, and longer codes
			// divide by their length. Example: width 360dp, text 240dp and 12 characters give
			// charSpacing 240 / 20 = 12 and wordSpacing (360 - 60 - 240) / 22 ≈ 2.73.
			if (barCode.length() <= 15) {
				charSpacing = mTxtWidth / 20;
				wordSpacing = (mWidth - stdPadding * 2 - mTxtWidth) / 22;
			} else {
				charSpacing = mTxtWidth / barCode.length();
				wordSpacing = (mWidth - stdPadding * 2 - mTxtWidth) / (barCode.length() + 2);
			}

			// Sums the padding plus one step per character, adding two extra wordSpacing before
			// every fourth index except 0 and 16, which mirrors the drawing loop below.
			float allLen = stdPadding;//虚拟的总长度.利于缩短字间距
			for (int i = 0; i < barCode.length(); i++) {//计算总长度
				if (i == 0) {
					allLen += wordSpacing + charSpacing;
				} else if (i == 16) {
					allLen += wordSpacing + charSpacing;
				} else if (i > 0 && i % 4 == 0) {
					allLen = allLen + wordSpacing * 2 + (wordSpacing + charSpacing);
				} else {
					allLen += (wordSpacing + charSpacing);
				}
			}
			float thanWidthLen = 0;
			// Spreads the difference between the sum and mWidth - stdPadding over all characters,
			// so the drawn row runs from the left padding to mWidth - stdPadding.
			if (allLen != mWidth - stdPadding) {//与目标长度不等时调整字间距
				thanWidthLen = allLen - (mWidth - stdPadding);
				charSpacing = charSpacing - thanWidthLen / barCode.length();
			}

			// Substituting thanWidthLen = allLen - (mWidth - stdPadding) reduces this to
			// stdPadding, so the first character always starts 30dp from the left.
			float currX = (mWidth - allLen + stdPadding) / 2 + thanWidthLen / 2;//居中显示调整
			// Characters are drawn one at a time on baseLine 20dp. Indexes 4, 8, 12, 20 and so on
			// get an extra 2 × wordSpacing before them, grouping the code in fours, while index 16
			// gets none.
			for (int i = 0; i < barCode.length(); i++) {
				if (i == 0) {
					canvas.drawText(barCode.substring(i, i + 1), dpToPx(currX), dpToPx(baseLine), textPaint);
					currX += (wordSpacing + charSpacing);
				} else if (i == 16) {
					canvas.drawText(barCode.substring(i, i + 1), dpToPx(currX), dpToPx(baseLine), textPaint);
					currX += wordSpacing + charSpacing;
				} else if (i > 0 && i % 4 == 0) {
					currX += wordSpacing * 2;
					canvas.drawText(barCode.substring(i, i + 1), dpToPx(currX), dpToPx(baseLine), textPaint);
					currX += (wordSpacing + charSpacing);
				} else {
					canvas.drawText(barCode.substring(i, i + 1), dpToPx(currX), dpToPx(baseLine), textPaint);
					currX += (wordSpacing + charSpacing);
				}
			}

			Log.e("szp", "length = " + pxToDp(getMinTextWidth(0, barCode, textPaint)) + " mWidth = " + (mWidth - stdPadding * 2));
			// The bitmap is stretched to the full view width, from 30dp to 120dp down, below the
			// text row.
			canvas.drawBitmap(bitmap, null, new RectF(0, dpToPx(startY), dpToPx(mWidth), dpToPx(startY + imgHeight)), bgPaint);
		}else{
			// Without the text row the bitmap starts at 20dp and still ends at 120dp.
			float baseLine = 20;
			float imgHeight = 90;
			float startY = baseLine + 10;//条形码Y坐标
			float endY = startY + imgHeight;
			canvas.drawBitmap(bitmap, null, new RectF(0, dpToPx(20), dpToPx(viewWidth), dpToPx(endY)), bgPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Modes are held as floats; the MeasureSpec mode constants convert to float exactly, so
		// the equality tests still hold.
		float widthMode = MeasureSpec.getMode(widthMeasureSpec);
		float width = MeasureSpec.getSize(widthMeasureSpec);
		float heightMode = MeasureSpec.getMode(heightMeasureSpec);
		float height = MeasureSpec.getSize(heightMeasureSpec);

		// EXACTLY 或 AT_MOST 时使用给定的宽度
		if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
			viewWidth = pxToDp( width );
		} else {
			// 未指定时使用默认宽度
			updateSizes();

			width = dpToPx( viewWidth );
		}

		if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
			viewHeight = pxToDp( height );
		} else {
			// 未指定时使用默认高度
			updateSizes();

			height = dpToPx( viewHeight );
		}

		setMeasuredDimension((int) width, (int) height);
	}


	/*
	 * 测量整个字符串的宽度并加 0.5，结果不小于 txtWidth
	 * @param txtWidth 最小宽度
	 * @param text
	 * @param textPaint 测量画笔
	 * @return 宽度
	 */
	private float getMinTextWidth(float txtWidth, String text, Paint textPaint) {
		float maxWidth = 0;
		for (int i = 0, end = text.length(); i < end; i++) {
			maxWidth = Math.max(textPaint.measureText(text), maxWidth);
		}
		maxWidth += 0.5f;

		return maxWidth < txtWidth ? txtWidth : maxWidth;
	}

	/*
	 * 计算字符串中的像素宽度
	 * @param txtWidth 未使用
	 * @param text
	 * @param textPaint 测量画笔
	 * @return width
	 */
	private float measureTextWidth(float txtWidth, String text, Paint textPaint) {
		txtWidth = 0;
		for (int i = 0, end = text.length(); i < end; i++) {
			// Each pass measures the whole text, so the result is its full pixel width, or 0 for
			// an empty string.
			txtWidth = Math.max(textPaint.measureText(text), txtWidth);
		}

		return txtWidth;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
		invalidate();
	}

	/**
	 * 设置条形码图片
	 */
	public void setBitmap(Bitmap srcBitmap) {
		// A null bitmap is ignored and the previous one stays in place.
		if (srcBitmap != null) {
			bitmap = srcBitmap;
			invalidate();
		}
	}

	/**
	 * 根据手机的分辨率，将 dp 的单位转成 px
	 */
	private float dpToPx(float dpValue) {
		// Example: at density 3, 20dp becomes 60px; pxToDp divides by the same factor.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (scale * dpValue);
	}

	/**
	 * 根据手机的分辨率，将 px 的单位转成 dp
	 */
	private float pxToDp(float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (pxValue / scale);
	}

	/**
	 * 根据屏幕尺寸更新默认宽高和字号
	 */
	public void updateSizes() {
		// Screen pixels become dp. Example: 1080px at density 3 is 360dp, which gives textSize 360
		// / 320 × 16 = 18.
		viewWidth = pxToDp( PayEnvironment.screenWidth );

		viewHeight = pxToDp( PayEnvironment.screenHeight );

		// 字号按宽度 320dp 对应 16dp 等比缩放
		textSize = viewWidth / 320 * 16;
	}

}
