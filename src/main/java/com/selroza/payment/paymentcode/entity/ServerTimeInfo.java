/*
 * Holds a server timestamp in seconds and, after setTimeDiffer runs, its offset from the device
 * clock.
 */
package com.selroza.payment.paymentcode.entity;

import java.io.Serializable;

public class ServerTimeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long serverTime;	//当前服务器时间
	private long timeDiffer;//本地时间和服务器时间的差值
	public void setTimeDiffer(){
		// Both sides are in seconds; for example, serverTime 1000 with a local clock of 990000 ms
		// gives 1000 - 990 = 10.
		timeDiffer=serverTime-System.currentTimeMillis()/1000;
	}	
	public long getTimeDiffer() {
		return timeDiffer;
	}
}
