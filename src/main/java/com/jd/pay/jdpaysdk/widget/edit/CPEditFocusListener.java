/*
 * Focus handler that CPEdit installs. It calls every listener in the edit's list, runs the scroll
 * processor on focus gain, redraws the right icon from the loader and calls editFocusListener
 * last.
 */
package com.jd.pay.jdpaysdk.widget.edit;

import android.view.View;

class CPEditFocusListener implements View.OnFocusChangeListener {

	final CPEdit edit;
	
	CPEditFocusListener(CPEdit edit){
		this.edit = edit;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(edit.focusChangeListeners != null){
        	for(View.OnFocusChangeListener l : edit.focusChangeListeners){
        		l.onFocusChange(v, hasFocus);
        	}
        }
        if (hasFocus && edit.scrollProcessor != null) {
            edit.scrollProcessor.process();
        }
        
        edit.setCompoundDrawablesWithIntrinsicBounds(null, null, edit.rightIconLoader.getIcon(), null);

        if (edit.editFocusListener != null) {
        	edit.editFocusListener.onFocusChanged(v, hasFocus);
		}
	}

}
