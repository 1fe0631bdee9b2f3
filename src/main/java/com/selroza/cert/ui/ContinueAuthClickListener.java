/*
 * Click handler for continuing certification from SelectUserFragment. It chooses between direct
 * real-name authentication and credit card entry, based on the fragment's shared card info.
 */
package com.selroza.cert.ui;

import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.selroza.cert.entity.CertBankCardReqVo;
import com.selroza.cert.protocol.RealNameAuthParam;
import com.branorio.common.bury.autobury.JDPayBury;

class ContinueAuthClickListener implements View.OnClickListener {
  final SelectUserFragment owner;

  ContinueAuthClickListener(SelectUserFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // When there is no default credit id or the credit list is empty, a real-name request is built
    // from the stored card ids, certParam token and signData. Otherwise CreditCardInfoFragment
    // opens as the first fragment.
    if (TextUtils.isEmpty(owner.state.userCardInfo.defaultCreditId) || CollectionUtils.isEmpty(owner.state.userCardInfo.creditList)) {
      RealNameAuthParam param = new RealNameAuthParam();
      CertBankCardReqVo bankCard = new CertBankCardReqVo();
      bankCard.cardId = owner.state.userCardInfo.cardId;
      bankCard.needRealNameAuth = owner.state.userCardInfo.needRealNameAuth;
      bankCard.userInfoId = owner.state.userCardInfo.userInfoId;
      param.token = owner.state.certParam.token;
      param.signData = owner.state.userCardInfo.signData;
      param.bankCard = bankCard;
      param.signData = owner.state.userCardInfo.signData;
      owner.verifyRealName(param);
    } else {
      CreditCardInfoFragment cardInfoFragment = new CreditCardInfoFragment();
      owner.activity.startFirstFragment(cardInfoFragment);
    }
    // Recorded after either branch.
    JDPayBury.onEvent("2B04");
  }
}
