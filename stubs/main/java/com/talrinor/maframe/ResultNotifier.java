// Stand-in for the outside framework's ResultNotifier (com.talrinor.maframe): what a request
// tells the one who asked: that it starts, and how it ended.
package com.talrinor.maframe;

public interface ResultNotifier<T> {

    /**
     * @return false to call the request off
     */
    boolean notifyStart();

    void notifySuccess(T data, String message);

    /**
     * Hands on a finished request: the hook its code names, then the finish.
     */
    void notifyResult(Result<T> result);
}
