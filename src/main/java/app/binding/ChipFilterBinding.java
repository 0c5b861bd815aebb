/*
 * Groups the views of a chip filter bar under a FrameLayout root: four Chip options (all, popular,
 * new, sale), the LinearLayout that holds them, a RecyclerView and a title text. The constructor
 * stores each argument unchanged, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

public final class ChipFilterBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    /**
     * Each chip gets its own field so callers can check or listen to one option directly.
     * MapScreenBinding embeds this whole binding as its toolbarContainer.
     */
    @NonNull public final Chip chipAll;
    @NonNull public final Chip chipPopular;
    @NonNull public final Chip chipNew;
    @NonNull public final LinearLayout chipsContainer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Chip chipSale;
    @NonNull public final TextView titleText;

    public ChipFilterBinding(
            @NonNull FrameLayout rootView,
            @NonNull Chip chipAll,
            @NonNull Chip chipPopular,
            @NonNull Chip chipNew,
            @NonNull LinearLayout chipsContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull Chip chipSale,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.chipAll = chipAll;
        this.chipPopular = chipPopular;
        this.chipNew = chipNew;
        this.chipsContainer = chipsContainer;
        this.recyclerView = recyclerView;
        this.chipSale = chipSale;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
