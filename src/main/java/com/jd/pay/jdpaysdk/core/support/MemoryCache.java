/*
 * Process-wide singleton LRU cache of at most 64 entries, because the default sizeOf counts each
 * entry as one.
 */
package com.jd.pay.jdpaysdk.core.support;

import android.util.LruCache;

/**
 * 内存缓存（最近最少使用的先丢弃）
 */
public class MemoryCache extends LruCache<String, Object> {

    private static final MemoryCache INSTANCE = new MemoryCache();

    private MemoryCache() {
        super(64);
    }

    public static MemoryCache getInstance() {
        return INSTANCE;
    }
}
