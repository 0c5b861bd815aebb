/*
 * References the views of a chip filter layout: a FrameLayout root containing a MaterialCardView,
 * a LinearLayout chip container, a RecyclerView and three Chip widgets. MapScreenBinding2 embeds
 * it as its chipsView field, and the constructor stores every argument unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

public final class ChipFilterBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardSheet;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final RecyclerView cluster;

  @NonNull
  public final Chip recyclerChips;

  @NonNull
  public final Chip stickyChip3;

  /**
   * Three Chip parameters appear here in the order chip1, recyclerChips, stickyChip3, and that
   * order decides which field gets which view.
   */
  public ChipFilterBinding2(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardSheet,
      @NonNull Chip chip1, @NonNull LinearLayout chipContainer, @NonNull RecyclerView cluster,
      @NonNull Chip recyclerChips, @NonNull Chip stickyChip3) {
    this.rootView = rootView;
    this.cardSheet = cardSheet;
    this.chip1 = chip1;
    this.chipContainer = chipContainer;
    this.cluster = cluster;
    this.recyclerChips = recyclerChips;
    this.stickyChip3 = stickyChip3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
