/*
 * Watches the bank card number field of CardInfoFragment and acts only in onTextChanged, either
 * asking the fragment to verify the card or clearing the inputs that depend on it.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.selroza.cert.protocol.VerifyCardNoyParam;
import com.selroza.paymentcode.JDPayCode;

class CardNoTextWatcher implements TextWatcher {
  final CardInfoFragment owner;

  CardNoTextWatcher(CardInfoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // count is the number of characters this edit inserted. An edit of 16 or 19 sends the
    // encrypted number and the current token for verification. An edit of 0, as on a pure
    // deletion, clears the tip and the date and CVV inputs.
    if (count != 16 && count != 19) {
      if (count == 0) {
        owner.showCommonTip(null);
        //重新输入卡号，清空有效期和cvv输入框
        owner.bindCvvInput(null);
        owner.bindValidDateInput(null);
      }
    } else {
      VerifyCardNoyParam cardNoyParam = new VerifyCardNoyParam();
      cardNoyParam.cardNo = EncryptTool.encryptStr(owner.bankCardInput.getCardNumber());
      cardNoyParam.token = JDPayCode.getToken();
      owner.requestVerifyCard(cardNoyParam);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
