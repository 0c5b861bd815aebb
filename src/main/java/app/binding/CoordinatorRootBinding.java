package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a layout whose only view is its CoordinatorLayout root.
 */
public final class CoordinatorRootBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    /**
     * No children are stored; callers reach them through getRoot.
     */
    public CoordinatorRootBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
