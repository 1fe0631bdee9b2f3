/*
 * Leaves all three type parameters open, so the data, message and control types of the
 * TypedResultNotifier pass through unchanged.
 */
package com.branorio.network;

import com.talrinor.maframe.ResultCallbackAdapter;
import com.talrinor.maframe.TypedResultNotifier;

/**
 * 把请求结果（data、message、control）交给 TypedResultNotifier
 */
public class TypedResultCallbackAdapter<D, M, C> extends ResultCallbackAdapter<D, M, C> {

    public TypedResultCallbackAdapter(TypedResultNotifier<D, M, C> notifier) {
        super(notifier);
    }
}
