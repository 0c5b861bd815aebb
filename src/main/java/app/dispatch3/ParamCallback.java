/*
 * Invokes onFlagEvent on each BaseBindingFragment listener; the constructor stores none of its
 * arguments, so every instance behaves alike.
 */
package app.dispatch3;

import mediautil.ListenerList;

public final class ParamCallback implements ListenerList.Invoker {

    public ParamCallback(int index, BaseBindingFragment.Callback callback, boolean enabled) {
    }

    @Override
    public final void invoke(Object obj) {
        BaseBindingFragment baseBindingFragment = (BaseBindingFragment) obj;
        baseBindingFragment.onFlagEvent();
    }
}
