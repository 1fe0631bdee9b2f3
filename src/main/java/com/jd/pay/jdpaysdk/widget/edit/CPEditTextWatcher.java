/*
 * Text watcher for CPEdit that acts only after each change. It calls the edit's observer with null
 * arguments, then redraws the right icon, which can switch between the delete and tip icons.
 */
package com.jd.pay.jdpaysdk.widget.edit;

import android.text.Editable;
import android.text.TextWatcher;

class CPEditTextWatcher implements TextWatcher {

	final CPEdit edit;
	
	CPEditTextWatcher(CPEdit edit){
		this.edit = edit;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
        if(edit.observer != null) {
            edit.observer.update(null, null);
        }

		edit.setCompoundDrawablesWithIntrinsicBounds(null, null, edit.rightIconLoader.getIcon(), null);
	}

}
