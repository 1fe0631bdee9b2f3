/*
 * Contract for inputs that validate content, report blankness and accept observers.
 */
package com.jd.pay.jdpaysdk.widget;

import java.util.Observer;

public interface Verifiable {

    boolean verify();

    boolean isBlank();

    void addObserver(Observer observer);
}
