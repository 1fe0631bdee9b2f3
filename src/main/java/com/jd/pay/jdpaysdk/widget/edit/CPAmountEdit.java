/*
 * EditText for money amounts that accepts unsigned digits and a decimal point, caps the text at 18
 * characters, and attaches AmountFormatWatcher to group the integer part with commas.
 */
package com.jd.pay.jdpaysdk.widget.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jd.pay.jdpaysdk.util.AmountUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CPAmountEdit extends EditText {

    public CPAmountEdit(Context context) {
        super(context);
        initView(context);
    }

    public CPAmountEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public void setAmount(BigDecimal amount){
    	setAmount(AmountUtil.format(amount));
    }
    
    public void setPart(String amount){
    	setText(amount);
    	// setText has already run the watcher, which sets its own selection; 400 ms later the
    	// cursor is moved to the end.
    	postDelayed(new AmountPartSelectEnd(this), 400);
    }
    


	public void setSingleNum(){
		 this.setKeyListener(new   DigitsKeyListener(false,false));  
	}
	
	private void initView(Context context){
		setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		// Groups digits in threes and is applied only to the integer part, e.g. 1234567 becomes
		// "1,234,567".
		DecimalFormat dformat = new DecimalFormat(",###,###");
		
		DigitsKeyListener digitKeyListener = new DigitsKeyListener(false, true);
		
		setKeyListener(digitKeyListener);
		
		// Filters also apply to the watcher's own setText, so the 18 characters include the commas
		// it inserts.
		InputFilter lengthFilter = new InputFilter.LengthFilter(18);
		
		InputFilter[] filters = new InputFilter[]{lengthFilter};
		
		setFilters(filters);
		
		this.addTextChangedListener(new AmountFormatWatcher(this, dformat));
	}

	public void setNumNoDecimalType(){
		setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
	}
    public void setAmount(String amount){
    	setText(amount);
    	// Same delayed move of the cursor to the end as setPart.
    	postDelayed(new AmountSelectEnd(this), 400);
    }

}
