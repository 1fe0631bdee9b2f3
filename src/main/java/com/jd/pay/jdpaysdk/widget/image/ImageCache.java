/*
 * Provides one shared in-memory bitmap cache whose size limit is a quarter of the app's memory
 * class in bytes. It is created when getInstance first touches InstanceHolder.
 */
package com.jd.pay.jdpaysdk.widget.image;

import android.app.ActivityManager;
import android.content.Context;

import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.maframe.cache.ImageMemoryCache;

public class ImageCache extends ImageMemoryCache {
    private ImageCache(int maxSize) {
        super(maxSize);
    }

    private static int computeCacheSize() {
        // RunningEnvironment.sAppContext must be set before the first getInstance call.
        ActivityManager activityManager = (ActivityManager) RunningEnvironment.sAppContext.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();
        // For example, a memory class of 64 gives 1024 * 1024 * 64 / 4 = 16777216.
        return 1024 * 1024 * memClass / 4;
    }

    public static ImageCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static ImageCache INSTANCE = new ImageCache(computeCacheSize());
    }
}
