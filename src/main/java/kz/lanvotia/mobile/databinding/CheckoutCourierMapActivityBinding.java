package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.mapkit.mapview.MapView;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/checkout_courier_map_activity: its root and the child views that the code reaches.
 */
public final class CheckoutCourierMapActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressDialogView;

  @NonNull
  public final TextView addressTextview;

  @NonNull
  public final PdsInputLayout apartmentInput;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ConstraintLayout errorBox;

  @NonNull
  public final PdsInputLayout floorInput;

  @NonNull
  public final Group group;

  @NonNull
  public final PdsInputLayout houseInput;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final PdsButton nextButton2;

  @NonNull
  public final PdsButton nextButton3;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final LinearLayout progressDialogView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final PdsInputLayout streetInput;

  public CheckoutCourierMapActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressDialogView,
      @NonNull TextView addressTextview,
      @NonNull PdsInputLayout apartmentInput,
      @NonNull ImageView close,
      @NonNull TextView errorTextView,
      @NonNull ConstraintLayout errorBox,
      @NonNull PdsInputLayout floorInput,
      @NonNull Group group,
      @NonNull PdsInputLayout houseInput,
      @NonNull MapView mapview,
      @NonNull ImageView myLocation,
      @NonNull PdsButton nextButton2,
      @NonNull PdsButton nextButton3,
      @NonNull LinearLayout panel,
      @NonNull LinearLayout progressDialogView,
      @NonNull SearchView searchView,
      @NonNull PdsInputLayout streetInput) {
    this.rootView = rootView;
    this.addressDialogView = addressDialogView;
    this.addressTextview = addressTextview;
    this.apartmentInput = apartmentInput;
    this.close = close;
    this.errorTextView = errorTextView;
    this.errorBox = errorBox;
    this.floorInput = floorInput;
    this.group = group;
    this.houseInput = houseInput;
    this.mapview = mapview;
    this.myLocation = myLocation;
    this.nextButton2 = nextButton2;
    this.nextButton3 = nextButton3;
    this.panel = panel;
    this.progressDialogView = progressDialogView;
    this.searchView = searchView;
    this.streetInput = streetInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCourierMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCourierMapActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_courier_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCourierMapActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.address_dialog_view;
      LinearLayout addressDialogView = ViewBindings.findChildViewById(rootView, id);
      if (addressDialogView == null) {
        break missingId;
      }
      id = R.id.address_textview;
      TextView addressTextview = ViewBindings.findChildViewById(rootView, id);
      if (addressTextview == null) {
        break missingId;
      }
      id = R.id.apartment_input;
      PdsInputLayout apartmentInput = ViewBindings.findChildViewById(rootView, id);
      if (apartmentInput == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }
      id = R.id.error_box;
      ConstraintLayout errorBox = ViewBindings.findChildViewById(rootView, id);
      if (errorBox == null) {
        break missingId;
      }
      id = R.id.floor_input;
      PdsInputLayout floorInput = ViewBindings.findChildViewById(rootView, id);
      if (floorInput == null) {
        break missingId;
      }
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.house_input;
      PdsInputLayout houseInput = ViewBindings.findChildViewById(rootView, id);
      if (houseInput == null) {
        break missingId;
      }
      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }
      id = R.id.my_location;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }
      id = R.id.next_button2;
      PdsButton nextButton2 = ViewBindings.findChildViewById(rootView, id);
      if (nextButton2 == null) {
        break missingId;
      }
      id = R.id.next_button3;
      PdsButton nextButton3 = ViewBindings.findChildViewById(rootView, id);
      if (nextButton3 == null) {
        break missingId;
      }
      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      id = R.id.progress_dialog_view;
      LinearLayout progressDialogView = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogView == null) {
        break missingId;
      }
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.street_input;
      PdsInputLayout streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }
      return new CheckoutCourierMapActivityBinding((FrameLayout) rootView, addressDialogView, addressTextview, apartmentInput, close, errorTextView, errorBox, floorInput, group, houseInput, mapview, myLocation, nextButton2, nextButton3, panel, progressDialogView, searchView, streetInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
