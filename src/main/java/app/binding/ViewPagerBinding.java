/*
 * Holds a ViewPager2 with an image, a RecyclerView and two plain View indicators, start and end,
 * under a ConstraintLayout root. The constructor stores each reference, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView imageView;
    @NonNull public final RecyclerView recyclerView;
    /**
     * The indicators are typed as View, so without a cast only generic calls such as visibility,
     * background or alpha work on them. Both share that type, so swapping their constructor
     * arguments still compiles.
     */
    @NonNull public final View indicatorStart;
    @NonNull public final View indicatorEnd;
    @NonNull public final ViewPager2 pager;

    public ViewPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull View indicatorStart,
            @NonNull View indicatorEnd,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.indicatorStart = indicatorStart;
        this.indicatorEnd = indicatorEnd;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
