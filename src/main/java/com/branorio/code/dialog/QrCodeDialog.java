/*
 * Shows a QR code bitmap in a dialog that closes when the area around the image is clicked.
 */
package com.branorio.code.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.jd.lib.jdpaycode.R;
import com.branorio.code.CodeData;

/**
 * QrCodeDialog
 *
 */
public class QrCodeDialog extends BaseCodeDialog {

	private ImageView codeView;

	public QrCodeDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		codeView = findViewById( R.id.code );

		// 最外层一个点击关闭的布局
		View outside = (View) codeView.getParent();
		outside.setOnClickListener( closeListener );
	}

	@Override
	protected int getLayoutId() {
		return R.layout.jdpay_code_qrcode_dialog;
	}

	@Override
	public void bind(@NonNull CodeData codeData) {
		// Only the bitmap is used and the code text is ignored; codeView is set in onCreate, so
		// this must come after show() or create().
		codeView.setImageBitmap( codeData.getBitmap() );
	}

}
