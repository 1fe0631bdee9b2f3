// Stand-in for the outside framework's TypedResultNotifier (com.talrinor.maframe): a notifier
// whose reply has a data, a message and a control part.
package com.talrinor.maframe;

public interface TypedResultNotifier<D, M, C> extends ResultNotifier<D> {
}
