package tb0;

import kz.lanvotia.mobile.root.RootActivity;

/**
 * The root activity's injector: base.BaseRootActivity hands the activity to its component once
 * the activity has a context. It is the activity component Hilt's managers build.
 */
public interface c_2 extends dagger.hilt.android.components.ActivityComponent {
    void injectRootActivity(RootActivity rootActivity);
}
