// Stand-in for the outside framework's Callbackable (com.talrinor.maframe.concurrent): what an
// asynchronous job calls back with its result.
package com.talrinor.maframe.concurrent;

import com.talrinor.maframe.Result;

public interface Callbackable<T> {

    void callback(Result<T> result);
}
