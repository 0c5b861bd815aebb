/*
 * Holds the views of a two-field form under a ConstraintLayout root: an image, a PdsButton, and
 * two PdsInputLayout fields named first and second. The constructor stores each reference, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding{
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView imageView;
    @NonNull public final PdsButton button;
    /**
     * The two inputs share a type and are told apart only by argument position: the fourth
     * constructor argument becomes first and the fifth becomes second.
     */
    @NonNull public final PdsInputLayout first;
    @NonNull public final PdsInputLayout second;

    public FormBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull PdsButton button,
            @NonNull PdsInputLayout first, @NonNull PdsInputLayout second) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.button = button;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
