/*
 * Hosts a guide fragment, requests agreement signing through PaymentCodeModel, and reports success
 * to its caller with result code 1024. Back presses are tracked and may first show a retention
 * dialog built from the MotivateActiveInfo passed in the launching intent.
 */
package com.selroza.paymentcode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.CommonDialog;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.core.ui.JDPayActivity;
import com.selroza.paymentcode.entity.MotivateActiveInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.protocol.SignAgreementParam;
import com.selroza.paymentcode.ui.guide.PaymentCodeGuideFragment;
import com.branorio.common.bury.autobury.JDPayBury;

public class PaymentCodeGuideActivity extends JDPayActivity {

    CommonDialog dialog;
    private MotivateActiveInfo motivateInfo;

    public MotivateActiveInfo getMotivateInfo() {
        return motivateInfo;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdpay_pc_guide);
        this.dialog = new CommonDialog(this);

        // On recreation, no new fragment is added and motivateInfo is not read again. It stays
        // null, so Back then finishes directly.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();

            final PaymentCodeGuideFragment guideFragment = new PaymentCodeGuideFragment();
            // Extras are passed on as they are; a missing extra arrives as null.
            guideFragment.setModuleName(intent.getStringExtra("url"));
            guideFragment.setModuleParams(intent.getStringExtra("title"));

            motivateInfo = (MotivateActiveInfo) intent.getSerializableExtra("KEY_WANLIU_INFO");
            startFirstFragment(guideFragment);
        }
    }

    public void requestSignAgreement() {
        final SignAgreementParam param = new SignAgreementParam();

        // A new model and a new GuideEntranceResultHandler are created for each sign request.
        final PaymentCodeModel model = new PaymentCodeModel(this);
        model.signAgreement(param, new GuideEntranceResultHandler(this));
    }

    /**
     * Stores the entrance info through JDPayCode, marks AGREE_RESULT true on the launching intent
     * and returns it with result code 1024 before finishing. Because the launching intent is
     * reused, its original extras go back to the caller too.
     */
    final void finishWithEntranceInfo(final PaymentCodeEntranceInfo entranceInfo) {
        JDPayCode.updateInfo(entranceInfo);

        final Intent intent = getIntent();
        final Bundle data = new Bundle();
        data.putBoolean("AGREE_RESULT", true);
        intent.putExtras(data);

        setResult(1024, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        String outFrom = JDPayCode.getOuterFrom();
        // One specific outer-source value sends its own tracking event; every other value,
        // including null, sends 1A02.
        if("baidumap".equals(outFrom)){
            JDPayBury.onEvent("1A_baidumap_03");
        }
        else {
            JDPayBury.onEvent("1A02");
        }
        // The retention dialog appears only when motivateInfo exists and its tips text, left
        // button text and right button text are all non-empty. In every other case Back finishes
        // the screen.
        if (motivateInfo != null && dialog != null) {
            if (!TextUtils.isEmpty(motivateInfo.tipsText) && !TextUtils.isEmpty(motivateInfo.leftBtnText) && !TextUtils.isEmpty(motivateInfo.rightBtnText)) {
                dialog.setMessage(motivateInfo.tipsText)
                        .setRightButton(motivateInfo.rightBtnText, new GuideNextClickListener(this))
                        .setLeftButton(motivateInfo.leftBtnText, new GuideCloseClickListener(this));
                dialog.setTextColor(R.color.common_enable_gray);
                dialog.show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
