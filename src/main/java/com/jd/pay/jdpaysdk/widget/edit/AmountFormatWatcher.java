/*
 * Reformats an amount field as the user types, putting commas into the integer part and cutting
 * the fraction to two digits. beforeTextChanged clears the buffers and counts the old commas.
 * onTextChanged splits the new text into integerDigits and decimalDigits. afterTextChanged
 * rebuilds the text, moves the cursor by the change in comma count and writes the result back with
 * setText.
 */
package com.jd.pay.jdpaysdk.widget.edit;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class AmountFormatWatcher implements TextWatcher{
	final CPAmountEdit edit;
	final DecimalFormat format;
	
	int cursor;
	int commaCount;
	
	/**
	 * Flipped on every onTextChanged, so only every other change is formatted; the watcher's own
	 * setText re-enters all three callbacks with the flag flipped back to false, which ends the
	 * recursion.
	 */
	private boolean shouldFormat;
	private StringBuffer integerDigits;
	private StringBuffer decimalDigits;
	
	
	
	AmountFormatWatcher(CPAmountEdit edit, DecimalFormat dformat){
		this.edit = edit;
		this.format = dformat;
		
		this.cursor = 0;
		this.commaCount = 0;
		
		this.shouldFormat = false;
		this.integerDigits = new StringBuffer();
		this.decimalDigits = new StringBuffer();
	}
	

	@Override
	public void afterTextChanged(Editable s) {
		if(shouldFormat){
			int newCommaCount = 0;
			cursor = edit.getSelectionEnd();
			if(integerDigits.length() > 0){
				long number = 0;
				// If parsing fails, number stays 0 and the integer part is rebuilt as "0".
				try{number = Long.parseLong(integerDigits.toString());
				}catch(Exception e){}
				
				String newText = format.format(number);
				
				integerDigits.delete(0, integerDigits.length());
				integerDigits.append(newText);
				
			}
			
			for(int i=0;i<integerDigits.length();i++){
				if(integerDigits.charAt(i)==','){
					newCommaCount++;
				}
			}
			// Example: "123" becomes "1234" with the cursor at 4; formatting gives "1,234", which
			// has one more comma, so the cursor moves to 5.
			if(newCommaCount != commaCount){
				cursor += newCommaCount - commaCount;
			}
			
			if(s.toString().contains(".")){
				integerDigits.append(".");
				integerDigits.append(decimalDigits);
			}
			
			
			String resultText = integerDigits.toString();
			if(cursor > resultText.length()){
				cursor = resultText.length();
			}else if(cursor < 0){
				cursor = 0;
			}
            edit.setText(resultText);
            edit.setSelection(cursor);
		}

	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if(integerDigits.length()>0) integerDigits.delete(0, integerDigits.length());
		if(decimalDigits.length()>0) decimalDigits.delete(0, decimalDigits.length());
		commaCount = 0;
		for(int i=0;i<s.length();i++){
			if(s.charAt(i)==','){
				commaCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		String originalText = text.toString();
		String[] originalTexts = originalText.split("\\.");
		
		if(originalTexts.length>0){
			integerDigits.append(originalTexts[0].replace(",", ""));
			if(originalTexts.length>1){
				String decimalPartOri = originalTexts[1].replace(",", "");
				// At most two fraction digits are kept, so "12.345" is rebuilt as "12.34".
				decimalPartOri = decimalPartOri.substring(0, Math.min(2, decimalPartOri.length()));
				decimalDigits.append(decimalPartOri);
			}
		}
		shouldFormat = shouldFormat ? false: true;
	}

}
