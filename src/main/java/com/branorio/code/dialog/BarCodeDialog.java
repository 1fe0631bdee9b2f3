/*
 * Shows a bar code in a dialog that closes when its outer area is clicked and rotates its content
 * container each time it is shown. onCreate looks up the code view and the container. show()
 * starts the rotation. bind() passes the code text and bitmap to the code view, so it only works
 * after show() or create() has run onCreate.
 */
package com.branorio.code.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jd.lib.jdpaycode.R;
import com.branorio.code.CodeData;
import com.branorio.code.widget.BarCodeImageView;

/**
 * 条形码对话框
 *
 */
public class BarCodeDialog extends BaseCodeDialog {

	private BarCodeImageView codeView;
	/** 主要用于显示和做动画 */
	View container;

	public BarCodeDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		codeView = findViewById( R.id.code );
		// Turns on the row of code characters drawn above the bars.
		codeView.setShowMesage(true);

		container = findViewById( R.id.container );
		// 外部加一个点击关闭的布局
		View outside = (View) container.getParent();
		outside.setOnClickListener( closeListener );
	}

	@Override
	protected int getLayoutId() {
		return R.layout.jdpay_code_barcode_dialog;
	}

	@Override
	public void show() {
		super.show();
		// 显示的时候旋转一下
		Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.jdpay_barcode_rotate );
		// Keeps the final rotated state after the animation ends instead of snapping back.
		rotate.setFillAfter(true);
		rotate.setAnimationListener( new RotateAnimationListener(this) );
		container.startAnimation(rotate);
	}

	@Override
	public void bind(@NonNull CodeData codeData) {
		codeView.setBarCode( codeData.getCode() );
		codeView.setBitmap( codeData.getBitmap() );
	}

}
