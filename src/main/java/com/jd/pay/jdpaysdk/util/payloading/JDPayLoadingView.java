/*
 * Payment loading circle. setPayOK starts the base view's tick animation. setCircleFinishListenner
 * keeps the state listener and installs a finish listener on the base view.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.pay.jdpaysdk.util.payloading.callback.StateListener;

/**
 * 支付中的加载圈：支付成功时画出对勾，画完通知状态监听（已停止）
 */
public class JDPayLoadingView extends SmallCircleView {

    StateListener stateListener = null;

    public JDPayLoadingView(Context context) {
        super(context);
    }

    public JDPayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleFinishListenner(StateListener listener) {
        stateListener = listener;
        // Passing null also clears the base listener, so a finished tick notifies no one.
        setCircleListner(listener == null ? null : new JDPayLoadingViewFinishListener(this));
    }

    public void setPayOK() {
        finishWithTick();
    }
}
