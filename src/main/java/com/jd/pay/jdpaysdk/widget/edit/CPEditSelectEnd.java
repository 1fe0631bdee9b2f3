/*
 * Runnable that moves a CPEdit cursor to the end of its text.
 */
package com.jd.pay.jdpaysdk.widget.edit;

class CPEditSelectEnd implements Runnable {

	final CPEdit edit;
	
	CPEditSelectEnd(CPEdit edit){
		this.edit = edit;
	}
	
	@Override
	public void run() {
		edit.setSelection(edit.getText().length());
	}

}
