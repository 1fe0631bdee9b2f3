/*
 * Builds the activity through its full start-up and checks that it stays open, that its manifest
 * entry names the module's no-title theme, and that this theme's window background resolves to the
 * module's common background colour.
 */
package com.selroza.jdpaycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import com.jd.lib.jdpaycode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheModuleTheme() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        ActivityInfo info = activity.getPackageManager()
                .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
        assertEquals(R.style.Theme_AppCompat_Activity_NoTitle, info.getThemeResource());
        TypedValue background = new TypedValue();
        // With resolveRefs true the attribute is followed to its final value, so data holds the
        // colour itself and not a resource reference.
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(activity.getResources().getColor(R.color.common_bg, null), background.data);
    }
}
