/*
 * Screen that shows a fragment built from the intent's "url" and "title" extras, keeping any
 * retention info passed under "KEY_WANLIU_INFO". signAgreement sends a request through
 * PaymentCodeModel. finishWithResult stores the returned entrance info in JDPayCode, flags
 * AGREE_RESULT as true and returns result code 1024. Pressing back opens a confirm dialog only
 * when the retention info has text for the tip and both buttons. In every other case it finishes
 * at once.
 */
package com.selroza.paymentcode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.a.c;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.core.ui.JDPayActivity;
import com.selroza.paymentcode.entity.MotivateActiveInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.protocol.SignAgreementParam;
import com.selroza.paymentcode.ui.a.a;

public class PaymentCodeGideActivity extends JDPayActivity {
	
	private MotivateActiveInfo motivateActiveInfo;
	c dialog;

	public MotivateActiveInfo getMotivateActiveInfo() {
		return motivateActiveInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jdpay_paymentcode_gide_activity);
		dialog = new c(this);
		// Only on first creation. After a restore the fragment comes back by itself and
		// motivateActiveInfo stays null, so back then finishes directly.
		if (null == savedInstanceState) {
			Intent intent = getIntent();
			a fragment = new a();
			fragment.a(intent.getStringExtra("url"));
			fragment.c(intent.getStringExtra("title"));
			motivateActiveInfo = (MotivateActiveInfo) intent.getSerializableExtra("KEY_WANLIU_INFO");
			startFirstFragment(fragment);
		}
	}
	
	public void signAgreement() {
		// The parameter object is sent without any fields set here.
		SignAgreementParam param = new SignAgreementParam();
		PaymentCodeModel model = new PaymentCodeModel(this);
		model.signAgreement(param, new cq(this));
	}
	
	final void finishWithResult(PaymentCodeEntranceInfo paymentCodeEntranceInfo) {
		JDPayCode.updateInfo(paymentCodeEntranceInfo);
		// Reuses the launching intent, so its original extras go back to the caller along with
		// AGREE_RESULT.
		Intent data = getIntent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("AGREE_RESULT", true);
		data.putExtras(bundle);
		// 1024 is the same value as Constants.PAY_RESPONSE_CODE.
		setResult(1024, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The tip and both button labels must all be non-empty. If any one is missing, the
		// activity finishes without asking.
		if (motivateActiveInfo != null && !TextUtils.isEmpty(motivateActiveInfo.tipsText)
				&& !TextUtils.isEmpty(motivateActiveInfo.leftBtnText) && !TextUtils.isEmpty(motivateActiveInfo.rightBtnText)) {
			if (dialog != null) {

				dialog.b(motivateActiveInfo.tipsText).a(motivateActiveInfo.rightBtnText, new cs(this))
						.b(motivateActiveInfo.leftBtnText, new cr(this));

				dialog.a(R.color.common_enable_gray);
				dialog.show();

			} else {
				finish();
			}

		} else {
			finish();
		}
	}

}
