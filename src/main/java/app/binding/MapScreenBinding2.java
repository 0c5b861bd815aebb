/*
 * Collects a map screen's views under a CoordinatorLayout root: a Yandex MapKit MapView, a
 * toolbar, a search PdsInputLayout, two MaterialCardView cards and two nested bindings,
 * ChipFilterBinding2 and StickerItemBinding. The caller builds each piece, including the nested
 * bindings, and passes them to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.yandex.mapkit.mapview.MapView;

import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

public final class MapScreenBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardSheet;

  @NonNull
  public final StickerItemBinding cardsBottomSheet;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ChipFilterBinding2 chipsView;

  @NonNull
  public final PdsInputLayout inputSearch;

  @NonNull
  public final MapView ymapsOnFlight;

  @NonNull
  public final Toolbar toolbar;

  /**
   * cardSheet and cardView are both MaterialCardView and sit apart in the parameter list, so
   * mixing them up compiles but swaps the two cards.
   */
  public MapScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ChipFilterBinding2 chipsView, @NonNull Toolbar toolbar,
      @NonNull MapView ymapsOnFlight, @NonNull MaterialCardView cardSheet,
      @NonNull PdsInputLayout inputSearch, @NonNull StickerItemBinding cardsBottomSheet,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.chipsView = chipsView;
    this.toolbar = toolbar;
    this.ymapsOnFlight = ymapsOnFlight;
    this.cardSheet = cardSheet;
    this.inputSearch = inputSearch;
    this.cardsBottomSheet = cardsBottomSheet;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
