/*
 * Holds a title TextView and an inner content-card ConstraintLayout under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout contentCard;
    @NonNull public final TextView titleText;

    /**
     * The title comes first, then the two ConstraintLayouts as root and contentCard. They share a
     * type, so swapping them compiles but makes getRoot return the inner card.
     */
    public TextCardBinding(
            @NonNull TextView titleText,
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentCard) {
        this.rootView = rootView;
        this.contentCard = contentCard;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
