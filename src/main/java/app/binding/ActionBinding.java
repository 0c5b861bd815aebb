/*
 * Gathers the views of one screen section behind typed fields so callers reach them without
 * lookups. The section has a ConstraintLayout root, a nested InputFormBinding for the button row,
 * an image and a PdsButton. The constructor stores what it is given, and getRoot returns the root
 * to meet the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

import androidx.viewbinding.ViewBinding;

public final class ActionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * A nested binding object, not a View, held beside the plain views.
     */
    @NonNull public final InputFormBinding buttonRow;
    @NonNull public final ImageView imageView;
    @NonNull public final PdsButton actionButton;

    public ActionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull InputFormBinding buttonRow,
            @NonNull ImageView imageView,
            @NonNull PdsButton actionButton) {
        this.rootView = rootView;
        this.buttonRow = buttonRow;
        this.imageView = imageView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
