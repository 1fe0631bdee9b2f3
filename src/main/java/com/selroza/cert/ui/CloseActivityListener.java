/*
 * Click handler that closes the certification activity hosting SelectUserFragment and records the
 * close under a fixed tracking event.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class CloseActivityListener implements View.OnClickListener {
  final SelectUserFragment owner;

  CloseActivityListener(SelectUserFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    ((JDPayCertActivity) owner.activity).finish();
    //点击关闭回退按钮
    JDPayBury.onEvent("2B01");
  }
}
