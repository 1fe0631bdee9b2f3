/*
 * Handles the response of the authentication request started from SelectUserFragment, showing that
 * fragment's progress indicator while the call runs. Each overridden callback first lets
 * TypedResultHandler handle the event through super, then adds the UI reaction: verification
 * failures go to the fragment's showError and plain failures become a toast. On success the result
 * goes into the fragment's shared state, and the flow either continues to SMS code entry or closes
 * the certification activity with result code 1024.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.talrinor.maframe.TypedResultHandler;

class AuthResultHandler extends TypedResultHandler<PayResultData, String, PayResultControl> {
  final SelectUserFragment owner;

  AuthResultHandler(SelectUserFragment owner) {
    this.owner = owner;
  }

  @Override
  protected boolean onStart() {
    return owner.showProgress((String) null);
  }

  @Override
  protected void onFinish() {
    owner.dismissProgress();
  }

  protected void handleVerifyFailure(String message, PayResultControl control) {
    super.onVerifyFailure(message, control);
    owner.showError(message, control);
  }

  @Override
  protected void onInternalVerifyFailure(String message) {

  }

  protected void showFailure(int status, String message, PayResultControl control) {
    super.onFailure(status, message, control);
    ToastUtil2.makeText(message).show();
  }

  protected void handleSuccess(PayResultData resultData, String message, PayResultControl control) {
    super.onSuccess(resultData, message, control);
    // A null result only shows a fixed toast and leaves the shared state unchanged.
    if (resultData == null) {
      ToastUtil2.makeText("\u6570\u636e\u9519\u8bef").show();
    } else {
      // Storing the result as lastPayResult with payStatus 1 makes SmsCodeFragment take its title
      // from lastPayResult and send resends and back presses through the activity.
      owner.state.lastPayResult = resultData;
      owner.state.paySuccess = false;
      owner.state.payStatus = 1;
      if ("NEEDINPUTSMS".equals(resultData.nextStep)) {
        SmsCodeFragment smsCodeFragment = new SmsCodeFragment();
        owner.activity.startFragment(smsCodeFragment);
      } else {
        ((JDPayCertActivity) owner.activity).finishWithResult(1024);
      }
    }
  }

  @Override
  protected void onSuccess(PayResultData resultData, String s, PayResultControl control) {
    handleSuccess(resultData, s, control);
  }

  @Override
  protected void onFailure(int status, String message, PayResultControl control) {
    showFailure(status, message, control);
  }

  @Override
  protected void onVerifyFailure(String message, PayResultControl control) {
    handleVerifyFailure(message, control);
  }

}
