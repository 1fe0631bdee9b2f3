/*
 * Activity that only calls the base onCreate and sets no content view.
 */
package com.selroza.jdpaycode;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
