/*
 * The nested Builder creates a single spec and each setter mutates it; build returns that same
 * object, so setters called after build still change it. toShortcutInfo and addToIntent read the
 * same fields. In both, shortLabel is required, while longLabel and icon are added only when they
 * are non-null.
 */
package com.selroza.paymentcode.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Build;

/**
 * 桌面快捷方式的描述：O 及以上交给 ShortcutManager，旧版桌面用安装快捷方式的广播参数
 */
public class ShortcutSpec {

    private final Context context;
    private final String id;
    private CharSequence shortLabel;
    private CharSequence longLabel;
    private ShortcutIcon icon;
    private Intent intent;

    private ShortcutSpec(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    /**
     * Runs only on O or later, where ShortcutInfo exists; ShortcutInfo.Builder rejects an empty
     * short label or a missing intent, so both must be set before this is called.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public ShortcutInfo toShortcutInfo() {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setIntent(intent);
        if (longLabel != null) {
            builder.setLongLabel(longLabel);
        }
        if (icon != null) {
            builder.setIcon(icon.toIcon());
        }
        return builder.build();
    }

    /**
     * Fills the legacy shortcut extras on the caller's intent and returns that same intent, so the
     * call can be chained.
     */
    public Intent addToIntent(Intent outIntent) {
        outIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel.toString());
        if (icon != null) {
            icon.addToIntent(outIntent);
        }
        return outIntent;
    }

    public static class Builder {

        private final ShortcutSpec spec;

        public Builder(Context context, String id) {
            spec = new ShortcutSpec(context, id);
        }

        public Builder setShortLabel(CharSequence label) {
            spec.shortLabel = label;
            return this;
        }

        public Builder setLongLabel(CharSequence label) {
            spec.longLabel = label;
            return this;
        }

        public Builder setIcon(ShortcutIcon icon) {
            spec.icon = icon;
            return this;
        }

        public Builder setIntent(Intent intent) {
            spec.intent = intent;
            return this;
        }

        /**
         * Returns the builder's own spec, not a copy, so one builder cannot produce two
         * independent specs.
         */
        public ShortcutSpec build() {
            return spec;
        }
    }
}
