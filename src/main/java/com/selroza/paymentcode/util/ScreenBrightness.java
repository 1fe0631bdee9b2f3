/*
 * Sets a brightness override on one activity's window and reads the system-wide brightness
 * setting. The override affects only that window and leaves the system setting unchanged.
 */
package com.selroza.paymentcode.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 对屏幕亮度进行调节的类
 */
public class ScreenBrightness {

    /**
     * 设置screenBrightness亮度
     * @param activity
     * @param brightness 0.0f ~ 1.0f
     */
    public static void setBrightness(Activity activity, float brightness) {
        applyBrightness(activity, brightness);
    }

    /**
     * 设置亮度
     * @param screenBrightness
     */
    public static void applyBrightness(Activity activity,float screenBrightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // A negative value such as -1 removes the override, and the window follows the system
        // brightness again.
        attributes.screenBrightness = screenBrightness;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * 获取java当前手机屏幕的亮度
     * @param ctx
     * @return
     */
    public static int getBrightness(Activity ctx){
        ContentResolver cr = ctx.getContentResolver();
        try {
            // This is the raw system integer, on a different scale from the 0.0–1.0 window value;
            // 0 is returned if the setting cannot be read.
            return Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
