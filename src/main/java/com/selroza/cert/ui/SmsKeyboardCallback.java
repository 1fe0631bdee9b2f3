/*
 * Callback given to the activity's SMS request. Completion starts the code view's countdown, and a
 * false result cancels it.
 */
package com.selroza.cert.ui;

class SmsKeyboardCallback implements JDPayCertActivity.Callback {
  final SmsCodeFragment owner;

  SmsKeyboardCallback(SmsCodeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onComplete() {
    owner.smsCheckCode.startCountDown();
  }

  @Override
  public void onResult(boolean res) {
    if (!res) {
      owner.smsCheckCode.cancelCountDown();
    }
  }
}
