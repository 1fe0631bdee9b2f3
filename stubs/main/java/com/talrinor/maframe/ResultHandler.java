// Stand-in for the outside framework's ResultHandler (com.talrinor.maframe): a notifier that
// calls its hooks on the main thread, in the order start, outcome, finish.
package com.talrinor.maframe;

import android.os.Handler;
import android.os.Looper;

public abstract class ResultHandler<T> implements ResultNotifier<T> {

    private static Handler sMainHandler;

    protected boolean onStart() {
        return true;
    }

    protected void onSuccess(T data, String message) {
    }

    protected void onFailure(int code, String message) {
    }

    /**
     * A refusal that the handler doesn't treat apart ends as a failure; a handler that overrides
     * this hook shows the refusal itself, so its call of super adds nothing.
     */
    protected void onVerifyFailure(String message) {
        for (Class<?> type = getClass(); type != ResultHandler.class; type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onVerifyFailure", String.class);
                return;
            } catch (NoSuchMethodException e) {
                // not overridden at this level
            }
        }
        onFailure(Result.VERIFY_FAILURE, message);
    }

    protected void onSMS(T data, String message) {
    }

    protected void onFinish() {
    }

    @Override
    public boolean notifyStart() {
        return onStart();
    }

    @Override
    public void notifySuccess(T data, String message) {
        Result<T> result = new Result<T>(Result.SUCCESS, message);
        result.obj = data;
        notifyResult(result);
    }

    @Override
    public void notifyResult(final Result<T> result) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    onFailure(Result.ERROR_DATA, null);
                } else {
                    dispatch(result);
                }
                onFinish();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            synchronized (ResultHandler.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            sMainHandler.post(task);
        }
    }

    void dispatch(Result<T> result) {
        switch (result.code) {
            case Result.SUCCESS:
                onSuccess(result.obj, result.message);
                break;
            case Result.VERIFY_FAILURE:
                onVerifyFailure(result.message);
                break;
            case Result.SMS:
                onSMS(result.obj, result.message);
                break;
            default:
                onFailure(result.code, result.message);
        }
    }
}
