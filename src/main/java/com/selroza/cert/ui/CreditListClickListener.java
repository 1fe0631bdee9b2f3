/*
 * Opens the card-list dialog when the card summary row is tapped, then logs an event; bindViews
 * attaches it to creditLayout.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class CreditListClickListener implements View.OnClickListener {
	final CreditCardInfoFragment outer;

	CreditListClickListener(final CreditCardInfoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		outer.showCreditListDialog();
		JDPayBury.onEvent("2C02");
	}
}
