/*
 * Runnable that puts the CPAmountEdit cursor after the last character of its text.
 */
package com.jd.pay.jdpaysdk.widget.edit;

class AmountSelectEnd implements Runnable {

	final CPAmountEdit edit;
	
	AmountSelectEnd(CPAmountEdit edit){
		this.edit = edit;
	}
	
	@Override
	public void run() {
		edit.setSelection(edit.getText().length());
	}

}
