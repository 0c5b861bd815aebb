/*
 * Holds an icon, a text label and a PdsButton under a ConstraintLayout root. This gives callers
 * typed access for setting the image and the text and for handling button clicks. The constructor
 * stores the four references unchanged, and getRoot returns the root for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

import androidx.viewbinding.ViewBinding;

public final class ImageTextButtonBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView icon;
    @NonNull public final TextView label;
    @NonNull public final PdsButton actionButton;

    public ImageTextButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView label,
            @NonNull PdsButton actionButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
