/*
 * Submits the SMS code screen. It records two events, then builds a request on one of two paths
 * chosen by payStatus. Any typed SMS code is encrypted into the request, which is then handed to
 * the owner fragment to send. The user sees a toast asking them to retry if building the request
 * throws.
 */
package com.selroza.cert.ui;

import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.CertBankCardReqVo;
import com.selroza.cert.protocol.ConfirmAuthParam;
import com.selroza.cert.protocol.RealNameAuthConfirmParam;
import com.selroza.paymentcode.JDPayCode;
import com.branorio.common.bury.autobury.JDPayBury;

class ConfirmClickListener2 implements View.OnClickListener {
    final SmsCodeFragment owner;

    ConfirmClickListener2(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        JDPayBury.onEvent("3D05");
        JDPayBury.onEvent("3D03");

        // The try covers both paths, so a null params member such as lastPayResult, payResult or
        // verifyResult ends in the toast instead of a crash.
        try {
            // payStatus 1 is the real-name path. Every other value takes the plain confirm path.
            if(owner.params.payStatus == 1){
                RealNameAuthConfirmParam param = new RealNameAuthConfirmParam();
                // On the real-name path nothing is sent when userCardInfo is null, and the click
                // then only records its two events.
                if(owner.params.userCardInfo != null){
                    // The card request is built field by field from the stored card info instead
                    // of reusing that object.
                    CertBankCardReqVo cardReqVo = new CertBankCardReqVo();
                    cardReqVo.cardId = owner.params.userCardInfo.cardId;
                    cardReqVo.needRealNameAuth = owner.params.userCardInfo.needRealNameAuth;
                    cardReqVo.userInfoId = owner.params.userCardInfo.userInfoId;
                    cardReqVo.cardId = owner.params.userCardInfo.cardId;
                    cardReqVo.validYear = owner.params.userCardInfo.validYear;
                    cardReqVo.validMonth = owner.params.userCardInfo.validMonth;
                    cardReqVo.cvv2 = owner.params.userCardInfo.cvv2;
                    cardReqVo.defaultCreditId = owner.params.userCardInfo.defaultCreditId;
                    param.bankCard = cardReqVo;
                    param.token = JDPayCode.getToken();
                    param.signData =owner.params.userCardInfo.signData;
                    // This path takes signResult from lastPayResult, while the plain path reads it
                    // from payResult.
                    param.signResult = owner.params.lastPayResult.signResult;
                    String activeCode = owner.smsCheckCode.getEdit().getText().toString();
                    // An empty code leaves activeCode unset, so the request is sent without it.
                    if (!TextUtils.isEmpty(activeCode)) {
                        param.activeCode = EncryptTool.encryptStr(activeCode);
                    }
                    owner.verifyRealName(param);
                }
            }else{
                // The plain path reuses the stored bankCardReq as is and always sends signData as
                // an empty string.
                ConfirmAuthParam param = new ConfirmAuthParam();
                param.bankCard = owner.params.bankCardReq;
                param.token = JDPayCode.getToken();
                param.signResult = owner.params.payResult.signResult;
                param.sendMsgType = owner.params.verifyResult.sendMsgType;
                param.signData = "";
                String activeCode = owner.smsCheckCode.getEdit().getText().toString();
                if (!TextUtils.isEmpty(activeCode)) {
                    param.activeCode = EncryptTool.encryptStr(activeCode);
                }
                owner.confirmAuth(param);
            }

        }catch (Exception e){
            ToastUtil2.makeText("认证信息提交失败，请重试").show();
        }
    }
}
