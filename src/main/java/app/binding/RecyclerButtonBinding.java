/*
 * Holds a title, a RecyclerView, an image and a PdsButton under a ConstraintLayout root, with each
 * view reachable through its own field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

import androidx.viewbinding.ViewBinding;

public final class RecyclerButtonBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final PdsButton actionButton;
    @NonNull public final ImageView imageView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView titleText;

    /**
     * Arguments come in reverse of the field declarations: title, list, image, then button. The
     * root and the next three parameters all have distinct types, so misordering them fails to
     * compile rather than binding the wrong view.
     */
    public RecyclerButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView imageView,
            @NonNull PdsButton actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
