// Stand-in for the outside framework's TypedResultHandler (com.talrinor.maframe): a result
// handler whose hooks get the reply's data, message and control.
package com.talrinor.maframe;

public abstract class TypedResultHandler<D, M, C> extends ResultHandler<D> implements TypedResultNotifier<D, M, C> {

    protected void onSuccess(D data, M message, C control) {
    }

    protected void onFailure(int code, M message, C control) {
        onFailure(code, message == null ? null : message.toString());
    }

    /**
     * A refusal with its control; the handler that overrides it shows it, so a call of super adds
     * nothing.
     */
    protected void onVerifyFailure(M message, C control) {
    }

    /**
     * A refusal that comes without a control.
     */
    protected void onInternalVerifyFailure(M message) {
        onVerifyFailure(message, null);
    }

    protected void onSMS(D data, M message, C control) {
    }

    @SuppressWarnings("unchecked")
    @Override
    void dispatch(Result<D> result) {
        M message = (M) result.message;
        C control = (C) result.control;
        switch (result.code) {
            case Result.SUCCESS:
                onSuccess(result.obj, message, control);
                break;
            case Result.VERIFY_FAILURE:
                if (control != null) {
                    onVerifyFailure(message, control);
                } else {
                    onInternalVerifyFailure(message);
                }
                break;
            case Result.SMS:
                onSMS(result.obj, message, control);
                break;
            default:
                onFailure(result.code, message, control);
        }
    }
}
