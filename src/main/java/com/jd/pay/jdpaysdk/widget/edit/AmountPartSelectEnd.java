/*
 * Runnable that moves a CPAmountEdit cursor to the end of its text.
 */
package com.jd.pay.jdpaysdk.widget.edit;

class AmountPartSelectEnd implements Runnable {

	final CPAmountEdit edit;
	
	AmountPartSelectEnd(CPAmountEdit edit){
		this.edit = edit;
	}
	
	@Override
	public void run() {
		edit.setSelection(edit.getText().length());
	}

}
