/*
 * Holds a start image and an end image, plus a divider and an overlay, under a ConstraintLayout
 * root. divider and overlay are typed as plain View, so without a cast only generic calls such as
 * visibility or background work on them. The constructor stores the references, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView imageStart;
    @NonNull public final ImageView imageEnd;
    @NonNull public final View divider;
    @NonNull public final View overlay;

    public ImagePairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageStart,
            @NonNull ImageView imageEnd,
            @NonNull View divider,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.divider = divider;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
