/*
 * Holds the views of a detail block under a ConstraintLayout root: a main image and a secondary
 * image, title and subtitle texts, and two plain View dividers. The constructor stores each
 * argument in its field, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView imageView;
    @NonNull public final View dividerTop;
    @NonNull public final ImageView secondaryImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final View dividerBottom;

    /**
     * Parameter order differs from field order: dividerBottom comes fifth, before the two texts.
     * The two dividers share the View type, so swapping them still compiles but leaves each field
     * pointing at the other divider.
     */
    public DetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull View dividerTop,
            @NonNull ImageView secondaryImage,
            @NonNull View dividerBottom,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.dividerTop = dividerTop;
        this.secondaryImage = secondaryImage;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
