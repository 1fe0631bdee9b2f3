/*
 * String constants for bank card types, with static checks for credit and debit.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

public class BankCardType implements Serializable {
	
	public static final String NONE = null;
	public static final String CREDIT = "CREDIT";
	public static final String DEBIT = "DEBIT";
	
	/**
	 * Calling equals on the constant makes a null argument return false instead of throwing.
	 */
	public static boolean isCreditCard(String bankCardType) {
		return CREDIT.equals(bankCardType);
	}
	
	public static boolean isDebitCard(String bankCardType) {
		return DEBIT.equals(bankCardType);
	}
}
