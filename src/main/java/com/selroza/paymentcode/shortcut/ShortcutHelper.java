/*
 * Asks the home screen launcher to pin a shortcut. On API 26 and later it uses ShortcutManager; on
 * older versions it sends the launcher's install-shortcut broadcast. requestPinShortcut checks
 * isPinShortcutSupported only on the broadcast path, and wraps a given IntentSender in
 * IntentSenderReceiver so it fires once the ordered broadcast finishes.
 */
package com.selroza.paymentcode.shortcut;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.List;

public class ShortcutHelper {

    /**
     * 是否支持创建快捷方式
     * */
    public static boolean isPinShortcutSupported(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            return shortcutManager.isRequestPinShortcutSupported();
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.INSTALL_SHORTCUT) == PackageManager.PERMISSION_GRANTED) {
            List<ResolveInfo> infoList = context.getPackageManager().queryBroadcastReceivers(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"), 0);
            for (ResolveInfo info : infoList) {
                String permission = info.activityInfo.permission;
                if (TextUtils.isEmpty(permission) || Manifest.permission.INSTALL_SHORTCUT.equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean requestPinShortcut(@NonNull Context context, @NonNull ShortcutSpec spec, @Nullable IntentSender intentSender) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            return manager.requestPinShortcut(spec.toShortcutInfo(), intentSender);
        }
        if (!isPinShortcutSupported(context)) {
            return false;
        }
        Intent intent = spec.addToIntent(new Intent("com.android.launcher.action.INSTALL_SHORTCUT"));
        if (intentSender == null) {
            context.sendBroadcast(intent);
        } else {
            // IntentSenderReceiver is the result receiver, so it runs after all launcher receivers
            // and only then fires the caller's sender; -1 is the initial result code.
            context.sendOrderedBroadcast(intent, null, new IntentSenderReceiver(intentSender), null, -1, null, null);
        }
        // True means the broadcast was sent, not that a launcher added the shortcut.
        return true;
    }

}
