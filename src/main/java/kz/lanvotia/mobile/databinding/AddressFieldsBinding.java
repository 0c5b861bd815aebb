package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/address_fields: the street, house, flat and floor inputs of an address form, and the link to pick it on the map.
 */
public final class AddressFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseOnMap;

  @NonNull
  public final PdsInputLayout flat;

  @NonNull
  public final PdsInputLayout floor;

  @NonNull
  public final PdsInputLayout houseNo;

  @NonNull
  public final PdsInputLayout street;

  public AddressFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseOnMap,
      @NonNull PdsInputLayout flat,
      @NonNull PdsInputLayout floor,
      @NonNull PdsInputLayout houseNo,
      @NonNull PdsInputLayout street) {
    this.rootView = rootView;
    this.chooseOnMap = chooseOnMap;
    this.flat = flat;
    this.floor = floor;
    this.houseNo = houseNo;
    this.street = street;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFieldsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.chooseOnMap;
      TextView chooseOnMap = ViewBindings.findChildViewById(rootView, id);
      if (chooseOnMap == null) {
        break missingId;
      }
      id = R.id.flat;
      PdsInputLayout flat = ViewBindings.findChildViewById(rootView, id);
      if (flat == null) {
        break missingId;
      }
      id = R.id.floor;
      PdsInputLayout floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }
      id = R.id.houseNo;
      PdsInputLayout houseNo = ViewBindings.findChildViewById(rootView, id);
      if (houseNo == null) {
        break missingId;
      }
      id = R.id.street;
      PdsInputLayout street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }
      return new AddressFieldsBinding((LinearLayout) rootView, chooseOnMap, flat, floor, houseNo, street);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
