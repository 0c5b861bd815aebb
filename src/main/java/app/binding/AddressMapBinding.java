/*
 * Keeps one final reference to each view of a map-based form: a Yandex MapKit MapView, two
 * CardViews, four PdsInputLayout fields, a SearchView, labels, an icon and three buttons. Nothing
 * is searched for here: the caller finds or creates every view and passes it to the constructor,
 * which only stores it. getRoot then returns the FrameLayout root so the whole tree can be
 * attached as one unit.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.yandex.mapkit.mapview.MapView;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;
import androidx.viewbinding.ViewBinding;

public final class AddressMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final PdsInputLayout commentInput;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PdsInputLayout endInput;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to all the views
   * it references, so this one field hides or shows several views together.
   */
  @NonNull
  public final Group filtersGroup;

  @NonNull
  public final PdsInputLayout searchInput;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final PdsButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final PdsInputLayout startInput;

  public AddressMapBinding(@NonNull FrameLayout rootView, @NonNull CardView bottomCard,
      @NonNull TextView hintText, @NonNull PdsInputLayout commentInput,
      @NonNull ImageButton closeButton, @NonNull TextView titleText,
      @NonNull PdsInputLayout endInput, @NonNull Group filtersGroup,
      @NonNull PdsInputLayout searchInput, @NonNull MapView mapView,
      @NonNull AppCompatImageView iconImage, @NonNull PdsButton confirmButton,
      @NonNull AppCompatButton cancelButton, @NonNull CardView topCard,
      @NonNull SearchView searchView, @NonNull PdsInputLayout startInput) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.hintText = hintText;
    this.commentInput = commentInput;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.endInput = endInput;
    this.filtersGroup = filtersGroup;
    this.searchInput = searchInput;
    this.mapView = mapView;
    this.iconImage = iconImage;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.topCard = topCard;
    this.searchView = searchView;
    this.startInput = startInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
