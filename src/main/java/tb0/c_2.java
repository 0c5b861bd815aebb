package tb0;

import kz.lanvotia.mobile.root.RootActivity;

/**
 * The root activity's injector: base.BaseRootActivity hands the activity to its component once
 * the activity has a context.
 */
public interface c_2 {
    void injectRootActivity(RootActivity rootActivity);
}
