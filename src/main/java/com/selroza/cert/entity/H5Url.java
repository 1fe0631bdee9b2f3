/*
 * Serializable holder for the H5 URL that lists supported banks.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

public class H5Url implements Serializable,Cloneable
{
	private static final long serialVersionUID = 1L;
	//支持银行列表h5 URL
	public String supportBankUrl;

}
