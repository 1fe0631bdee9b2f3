/*
 * Handler that invalidates the small circle view on message code 0, on the looper of the thread
 * that created it; other codes are ignored.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import android.os.Handler;
import android.os.Message;

class SmallCircleViewRedrawHandler extends Handler {

    final SmallCircleView view;

    SmallCircleViewRedrawHandler(SmallCircleView view) {
      this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          view.invalidate();
          break;
        default:
          break;
      }
    }
  }
