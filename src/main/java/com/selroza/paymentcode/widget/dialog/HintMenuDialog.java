/*
 * Full-screen dialog with three buttons. The title button calls write() on the supplied
 * SocailWrite, the info button calls dayWrite(), and each then dismisses. The close button only
 * dismisses. setTitle and setInfo need the buttons found in onCreate, so call them only after the
 * dialog has been shown.
 */
package com.selroza.paymentcode.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.jd.lib.jdpaycode.R;

public class HintMenuDialog extends Dialog {
	SocailWrite mSocailWrite;
	private Button mTitleTxt;
	private Button mInfoTxt;
	private Button mClose;
	
	public HintMenuDialog(Context context,SocailWrite sc) {
		super(context, R.style.stock_dialog_fullscreen);
		this.mSocailWrite = sc;
	}

	public void setTitle(String text) {
		// Empty or null text leaves the current label as it is. Before onCreate, mTitleTxt is
		// still null.
		if (!TextUtils.isEmpty(text)) {
			mTitleTxt.setText(text);
		}
	}
	public void setInfo(String text) {
		if (!TextUtils.isEmpty(text)) {
			mInfoTxt.setText(text);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jdpay_paymentcode__write_hint_dialog);
		setCancelable(false);

		Window window = getWindow();
		// Applies the window's own attributes again, unchanged.
		window.setAttributes(window.getAttributes());
		// On Dialog this also sets cancelable back to true, which undoes the setCancelable(false)
		// above.
		this.setCanceledOnTouchOutside(true);
		// Alpha 255 makes the background fully opaque.
		findViewById(R.id.layout_stock_write_socail_list).getBackground().setAlpha(255);

		mTitleTxt = (Button) this.findViewById(R.id.txt_title);
		mInfoTxt = (Button) this.findViewById(R.id.txt_info);
		mClose = (Button) this.findViewById(R.id.img_close);
		mClose.setOnClickListener(mCloseListener);
		
		mTitleTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSocailWrite.write();
				dismiss();
			}
		});
		
		mInfoTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSocailWrite.dayWrite();
				dismiss();
			}
		});
		
	}

	/**
	 * A field initializer, so it exists before onCreate assigns it to mClose.
	 */
	private View.OnClickListener mCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	/**
	 * Supplied by the caller through the constructor. The click handlers call it without a null
	 * check.
	 */
	public interface SocailWrite{
		void write();
		void dayWrite();
		void cancel();
	}
	
	
}
