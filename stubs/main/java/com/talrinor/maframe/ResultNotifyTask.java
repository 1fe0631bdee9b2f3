// Stand-in for the outside framework's ResultNotifyTask (com.talrinor.maframe): a one-shot task
// that tells its notifier it starts and then runs; the result reaches the notifier through a
// ResultCallbackAdapter.
package com.talrinor.maframe;

import android.content.Context;

public abstract class ResultNotifyTask<D, M, C> {

    private final ResultNotifier<D> notifier;

    public ResultNotifyTask(ResultNotifier<D> notifier) {
        this.notifier = notifier;
    }

    protected abstract void onExecute();

    public void execute(Context context) {
        if (notifier == null || notifier.notifyStart()) {
            onExecute();
        }
    }
}
