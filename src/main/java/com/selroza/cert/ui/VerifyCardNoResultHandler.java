/*
 * Handles the reply to the card-number check. onStart returns the activity's network check, and
 * onFinish hides the owner's progress. A success reply that carries resultCtrl goes to the owner's
 * error handling. Any other reply is stored on the owner and used to set up the bank name and the
 * phone, CVV and validity inputs.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.BankCardReqVo;
import com.selroza.cert.entity.VerifyCardNoResultData;
import com.talrinor.maframe.ResultHandler;

class VerifyCardNoResultHandler extends ResultHandler<VerifyCardNoResultData> {
    final CardInfoFragment owner;

    VerifyCardNoResultHandler(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(VerifyCardNoResultData object, String encrypt) {
        handleResult(object, encrypt);
    }

    protected boolean onStart() {
        return owner.activity.checkNetWork();
    }

    protected void onFinish() {
        owner.dismissProgress();
    }
    @Override
    protected void onVerifyFailure(String message) {
        super.onVerifyFailure(message);
    }

    @Override
    protected void onFailure(int type, String message) {
        super.onFailure(type, message);
    }

    protected void handleResult(VerifyCardNoResultData result, String respData) {
        // The base success handling runs first, before the result is inspected, even when result
        // is null.
        super.onSuccess(result, respData);
       // A null result leaves the owner unchanged.
       if (result != null) {
            if (result.resultCtrl != null) {
                // A non-null resultCtrl takes precedence over the card data, and the raw respData
                // goes with it to handleError.
                owner.handleError(respData, result.resultCtrl);
            }else{
                // The result is stored before the bank name and the three inputs are bound from it.
                owner.cardNoResult = result;
                // Only five fields are copied into a fresh request object, and all four bind calls
                // receive this same instance.
                BankCardReqVo bankCardReqVo = new BankCardReqVo();
                bankCardReqVo.bankCodeEn = result.bankCodeEn;
                bankCardReqVo.bankCardType = result.bankCardType;
                bankCardReqVo.bankName = result.bankName;
                bankCardReqVo.isValidate = result.isValidate;
                bankCardReqVo.isCVV = result.isCVV;
                owner.bindBankName(bankCardReqVo);
                owner.bindPhoneInput(bankCardReqVo);
                owner.bindCvvInput(bankCardReqVo);
                owner.bindValidDateInput(bankCardReqVo);
            }
        }
    }
}
