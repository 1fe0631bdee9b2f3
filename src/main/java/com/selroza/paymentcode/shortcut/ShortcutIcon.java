/*
 * Pairs a drawable resource id with the application context and turns it into either an Icon for
 * ShortcutInfo or the icon-resource extra of a legacy shortcut intent; both conversions are
 * package-private and are called from ShortcutSpec.
 */
package com.selroza.paymentcode.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * 快捷方式图标，取自资源
 */
public class ShortcutIcon {

    private final Context context;
    private final int resId;

    private ShortcutIcon(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public static ShortcutIcon fromResource(Context context, int resId) {
        // Stores the application context instead of the one passed in, so a long-lived spec
        // holding this icon does not keep an Activity alive.
        return new ShortcutIcon(context.getApplicationContext(), resId);
    }

    /**
     * Icon.createWithResource needs API 23, hence the TargetApi annotation; call this only on M or
     * later.
     */
    @TargetApi(Build.VERSION_CODES.M)
    Icon toIcon() {
        return Icon.createWithResource(context, resId);
    }

    /**
     * 旧版桌面的图标参数
     */
    void addToIntent(Intent intent) {
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, resId));
    }
}
