// Stand-in for the outside framework's ImageMemoryCache (com.talrinor.maframe.cache): bitmaps
// kept in memory by key, least recently used dropped first, sized in bytes.
package com.talrinor.maframe.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageMemoryCache {

    private final LruCache<String, Bitmap> cache;

    public ImageMemoryCache(int maxSize) {
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmap(String key) {
        return key == null ? null : cache.get(key);
    }

    public void saveBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
