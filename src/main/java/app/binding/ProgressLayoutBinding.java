/*
 * Checks that a ConstraintLayout root contains both progress views before wrapping it. bind looks
 * for progress_bar first, then progress_view. It returns a binding that holds only the root, or
 * throws naming the first id it did not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ProgressLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check records its id and breaks out of the block, so only the first missing
        // id is reported. If both views exist, the return inside the block skips the throw.
        missingId:
        {
            if (ViewBindings.findChildViewById(rootView, R.id.progress_bar) == null) {
                id = R.id.progress_bar;
                break missingId;
            }

            if (ViewBindings.findChildViewById(rootView, R.id.progress_view) == null) {
                id = R.id.progress_view;
                break missingId;
            }

            return new ProgressLayoutBinding((ConstraintLayout) rootView);
        }
        // The int id is turned into its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
