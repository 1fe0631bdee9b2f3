/*
 * Wraps an extension object passed in by the caller, keeping it only when it is a JDPayCodeParam;
 * null or any other type leaves mJDPayCodeParam null.
 */
package com.selroza.payment.paymentcode.model;

import com.selroza.payment.paymentcode.JDPayCodeParam;

import java.io.Serializable;

/**
 * 对CP传递的扩展参数进行解析
 */
public class CPPaymentCodeProcessor implements Serializable {
	private static final long serialVersionUID = 1L;
	public JDPayCodeParam mJDPayCodeParam;

	public CPPaymentCodeProcessor(Object obj) {
		if (obj == null)
			return;
		if (obj instanceof JDPayCodeParam) {
			mJDPayCodeParam = (JDPayCodeParam) obj;
		}
	}

}
