/*
 * Listens to the fragment's card-number input. Of its four callbacks, only the focus change does
 * any work: it fills a card-number verify param with the encrypted number and the current token.
 * It reads the fragment's package-private cardNumInput and cardTypeInput directly.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.selroza.cert.protocol.VerifyCardNoyParam;
import com.selroza.paymentcode.JDPayCode;

class CardNoInputListener implements CPXInput.OnInputListener {
	final CreditCardInfoFragment outer;

	CardNoInputListener(final CreditCardInfoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void afterTextChanged(Editable text, String str) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count, String str) {
	}


	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after, String str) {
		if (!TextUtils.isEmpty(outer.cardNumInput.getCardNumber()) && after != 1
		    && !outer.cardTypeInput.isShown()) {
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus, String str) {
		// Both conditions must hold: a number has been typed, and the card-type field is not on
		// screen. setupBankName makes that field visible whenever its request object is non-null.
		if (!TextUtils.isEmpty(outer.cardNumInput.getCardNumber()) && !outer.cardTypeInput.isShown()) {
			VerifyCardNoyParam param = new VerifyCardNoyParam();
			param.cardNo = EncryptTool.encryptStr(outer.cardNumInput.getCardNumber());
			param.token = JDPayCode.getToken();
		}
	}
}
