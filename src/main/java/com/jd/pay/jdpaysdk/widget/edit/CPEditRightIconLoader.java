/*
 * Default icon source for CPEdit: a delete icon when an enabled, focused field has text, a tip
 * icon when it is empty and tipable, otherwise none. clear() acts on whichever icon is current.
 */
package com.jd.pay.jdpaysdk.widget.edit;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.EditTipDialog;

class CPEditRightIconLoader implements CPEdit.RightIconLoader {

	final CPEdit edit;
	
	CPEditRightIconLoader(CPEdit edit){
		this.edit = edit;
	}
	
	@Override
	public Drawable getIcon() {
		Drawable icon = null;
        // Unfocused or disabled fields get no icon, so the icon disappears when focus leaves.
        if(edit.isEnabled() && edit.isFocused() ){
            if(TextUtils.isEmpty(edit.getText().toString())){
                if(edit.tipable) {
                    if (edit.tipDrawable == null)
                    	edit.tipDrawable = edit.getResources().getDrawable(R.drawable.jdpay_tip_info_icon);
                    icon = edit.tipDrawable;
                }
            }else{
                if(edit.delDrawable == null)
                	edit.delDrawable = edit.getResources().getDrawable(R.drawable.jdpay_common_ic_del_normal);
                icon = edit.delDrawable;
            }
        }
        return icon;
	}

	@Override
	public void clear() {
        // The delete icon empties the text; the tip icon opens an EditTipDialog only when
        // tipContent and a context are present.
        if(getIcon() == edit.delDrawable){
            edit.setText("");
        }else if(edit.tipContent != null
                && getIcon() == edit.tipDrawable
                && edit.getContext() != null){
        	EditTipDialog tipDialog = new EditTipDialog(edit.getContext(), edit.tipContent);
            if(!TextUtils.isEmpty(edit.buryName)){

            }
            tipDialog.show();
        }
        // Focus is taken back and the icon redrawn, so after the text is cleared the field shows
        // the tip icon or none.
        edit.requestFocus();
        edit.setCompoundDrawablesWithIntrinsicBounds(null, null, getIcon(), null);
	}

}
