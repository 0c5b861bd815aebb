/*
 * Builds a binding for a row layout from an already inflated view. bind looks up the two required
 * children by id and throws if either is absent, naming the missing id in the message. The root
 * view serves as both rootLayout and contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.R;
import androidx.viewbinding.ViewBindings;

public final class IconTitleRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final TextView titleText;

    public IconTitleRowBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView iconRight,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconRight = iconRight;
        this.titleText = titleText;
    }

    @NonNull
    public static IconTitleRowBinding bind(@NonNull View rootView) {
        // The cast assumes the root is a ConstraintLayout; any other root type throws
        // ClassCastException before either lookup runs.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.iv_icon_right;
        ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon_right);
        if (iconRight != null) {
            // Set before the second lookup, so if iv_icon_right is found but tv_title is not, the
            // exception below names tv_title.
            missingId = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleText != null) {
                // rootLayout is passed twice, so contentLayout and rootLayout are the same object.
                return new IconTitleRowBinding(rootLayout, rootLayout, iconRight, titleText);
            }
        }
        // Reached when either lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
