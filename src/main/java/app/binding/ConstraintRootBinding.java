package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the ConstraintLayout root, although a title text view is passed in.
 */
public final class ConstraintRootBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    // Only the root view is kept; the text view is not stored.
    public ConstraintRootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
