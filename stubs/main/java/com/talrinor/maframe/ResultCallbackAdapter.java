// Stand-in for the outside framework's ResultCallbackAdapter (com.talrinor.maframe): hands a
// finished request's result on to a notifier.
package com.talrinor.maframe;

import com.talrinor.maframe.concurrent.Callbackable;

public class ResultCallbackAdapter<D, M, C> implements Callbackable<D> {

    private final ResultNotifier<D> notifier;

    public ResultCallbackAdapter(ResultNotifier<D> notifier) {
        this.notifier = notifier;
    }

    /**
     * @return false when the notifier calls the request off
     */
    public boolean start() {
        return notifier == null || notifier.notifyStart();
    }

    @Override
    public void callback(Result<D> result) {
        if (notifier != null) {
            notifier.notifyResult(result);
        }
    }
}
