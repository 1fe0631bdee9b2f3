/*
 * Starts another installed app by its package name. findLaunchIntent asks the package manager for
 * all launcher activities, picks the first one that belongs to the package and targets an intent
 * at it. launchApp then starts that intent, but only when the context is an Activity.
 */
package com.selroza.paymentcode.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

public class AppLauncher {

    public static void launchApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }

        Intent launchIntent = findLaunchIntent(context, packageName);
        if (launchIntent != null && context instanceof Activity) {
            context.startActivity(launchIntent);
        }
    }

    /**
     * 获取启动app的Intent
     */
    private static Intent findLaunchIntent(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the other app start in its own task rather than on top of this app's
        // activities.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // Flags 0 applies no filtering, so the query returns launcher activities of every
        // installed app; the loop below narrows them to packageName.
        List<ResolveInfo> infos = pm.queryIntentActivities(launchIntent, 0);
        if (infos == null || infos.size() == 0) {
            return null;
        }

        String launchClassname = null;
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                launchClassname = info.activityInfo.name;
                break;
            }
        }

        // When the package has no launcher activity the name stays null, null is returned, and
        // launchApp starts nothing.
        if (!TextUtils.isEmpty(launchClassname)) {
            launchIntent.setComponent(new ComponentName(packageName, launchClassname));
            return launchIntent;
        }
        return null;
    }
}
