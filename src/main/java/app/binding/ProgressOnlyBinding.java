/*
 * Wraps a layout whose root is itself a ProgressBar, with no child views to bind; getRoot returns
 * that bar as a View.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ProgressOnlyBinding implements ViewBinding {
    @NonNull public final ProgressBar rootView;

    public ProgressOnlyBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
