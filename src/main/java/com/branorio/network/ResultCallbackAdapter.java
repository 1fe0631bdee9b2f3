/*
 * Fixes the framework adapter's message type to String and its control type to Object, leaving
 * only the data type open.
 */
package com.branorio.network;

import com.talrinor.maframe.ResultNotifier;

/**
 * 把请求结果交给 ResultNotifier
 */
public class ResultCallbackAdapter<T> extends com.talrinor.maframe.ResultCallbackAdapter<T, String, Object> {

    public ResultCallbackAdapter(ResultNotifier<T> notifier) {
        super(notifier);
    }
}
