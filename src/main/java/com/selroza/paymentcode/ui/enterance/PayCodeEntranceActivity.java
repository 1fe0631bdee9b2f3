/*
 * Defines an activity that builds no UIData of its own and adds nothing to creation beyond
 * CPActivity.
 */
package com.selroza.paymentcode.ui.enterance;

import android.os.Bundle;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.talrinor.maframe.UIData;

public class PayCodeEntranceActivity extends CPActivity {
    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the super call in onCreate and throws at runtime if it is skipped.
        super.onCreate(savedInstanceState);
    }

}
