/*
 * Numeric input of at most six characters for a verification code, built on the inner mEdit of
 * CPXInput.
 */
package com.jd.pay.jdpaysdk.widget.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.InputValidator;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;

public class CPCheckCodeEdit extends CPXInput{

	public CPCheckCodeEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}


	public CPCheckCodeEdit(Context context) {
		super(context);
		initView();
	}

	private void initView(){
		mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The six-character cap applies to typing and to setText alike.
		InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
		InputFilter[] filters = new InputFilter[]{lengthFilter};

		mEdit.setFilters(filters);

	}

	@Override
	public boolean verify() {
		// When the check fails, verify also calls onVerifyFail and shows a format-error toast.
		if(InputValidator.isValid(getText())){
			return true;
		}else{
			onVerifyFail();
			ToastUtil2.makeText(PayEnvironment.sAppContext.getString(R.string.tip_format_error_checkcode)).show();
			return false;
		}

	}
	/**
	 * Runs the same check as verify, without the fail callback or the toast.
	 */
	public boolean isCheckCodeValid(){
		if(InputValidator.isValid(getText())){
			return true;
		}else{
			return false;
		}
	}
}
