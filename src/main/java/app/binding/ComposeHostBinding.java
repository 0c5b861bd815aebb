/*
 * Pairs a ConstraintLayout root with the ComposeView inside it, so Compose content can be set on
 * that view while the host is handled as ordinary Android views. The constructor stores both
 * references, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ComposeView composeView;

    public ComposeHostBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
