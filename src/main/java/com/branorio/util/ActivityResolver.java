/*
 * Walks a context's wrapper chain through getBaseContext until it reaches an Activity.
 */
package com.branorio.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 从Context找到它所在的Activity
 */
public class ActivityResolver {

    /**
     * @return 不在任何Activity中时为null
     */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an Activity nor a wrapper, such as the application's base
            // context, ends the walk with null.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
