/*
 * Presenter contract, generic over a PayCallback type, with attach, input validation, an enabled
 * check and start.
 */
package com.jd.pay.jdpaysdk;

/**
 * 持有回调对象的处理层接口
 */
public interface PayPresenter<T extends PayCallback> {
    void start();
    void attach(T callback);

    boolean validate(String param);
    boolean isEnabled();
}
