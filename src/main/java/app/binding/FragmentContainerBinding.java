/*
 * Describes a screen shell with a CoordinatorLayout root holding an app bar, a FrameLayout and a
 * FragmentContainerView. The app bar is held through a nested TwoCardBinding. The constructor
 * stores each reference, and getRoot returns the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final TwoCardBinding appBar;
    @NonNull public final FrameLayout container;
    /**
     * The FragmentContainerView is the host that fragment transactions place fragments into; the
     * FrameLayout is held as a separate container beside it.
     */
    @NonNull public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull TwoCardBinding appBar,
            @NonNull FrameLayout container,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
