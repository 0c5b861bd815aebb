/*
 * Wraps a layout whose root is a CoordinatorLayout and binds no children. inflate builds
 * R.layout.coordinator_root without a parent and passes the cast root to the constructor; getRoot
 * returns it so it can be attached elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorRootBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    public CoordinatorRootBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates layout/coordinator_root (the offline checkout's nav host on its graph). */
    @NonNull
    public static CoordinatorRootBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout_ attributes get no params until it is added to
        // a container. The cast throws if the layout's root is not a CoordinatorLayout.
        return new CoordinatorRootBinding((CoordinatorLayout) inflater.inflate(kz.lanvotia.mobile.R.layout.coordinator_root, null, false));
    }

}
