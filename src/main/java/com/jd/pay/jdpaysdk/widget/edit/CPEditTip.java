/*
 * Holds three public resource ids; CPEditRightIconLoader passes it to EditTipDialog when the tip
 * icon is tapped.
 */
package com.jd.pay.jdpaysdk.widget.edit;

public class CPEditTip {
	public int titleResId;
	public int messageResId;
	public int buttonResId;
}
