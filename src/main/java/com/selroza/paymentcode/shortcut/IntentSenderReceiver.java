/*
 * Result receiver for the ordered install-shortcut broadcast sent by ShortcutHelper. When the
 * broadcast completes, it fires the caller's IntentSender with code 0 and no fill-in Intent,
 * ignoring SendIntentException.
 */
package com.selroza.paymentcode.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

/**
 * 快捷方式创建的广播接收器
 * */
final class IntentSenderReceiver extends BroadcastReceiver {
    final IntentSender sender;

    IntentSenderReceiver(IntentSender sender) {
        this.sender = sender;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            sender.sendIntent(context, 0, null, null, null);
        } catch (IntentSender.SendIntentException e) {
            // do nothing
        }
    }
}
