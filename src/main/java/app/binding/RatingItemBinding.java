/*
 * Holds the root, an image, a rating bar from a third-party rating library and two text views of
 * one item layout. The constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.BaseRatingBar;

public final class RatingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final BaseRatingBar ratingBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;

    /**
     * Arguments follow field order: root, image, rating bar, then the two TextViews, which still
     * compile if swapped.
     */
    public RatingItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconImage, @NonNull BaseRatingBar ratingBar,
            @NonNull TextView titleText,
            @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
