package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/fragment_checkout_delivery_create_address: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutDeliveryCreateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressFieldsBinding address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PdsButton create;

  public FragmentCheckoutDeliveryCreateAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AddressFieldsBinding address,
      @NonNull ImageView back,
      @NonNull PdsButton create) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.create = create;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutDeliveryCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutDeliveryCreateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_delivery_create_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutDeliveryCreateAddressBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.address;
      View addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }
      AddressFieldsBinding address = AddressFieldsBinding.bind(addressView);
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.create;
      PdsButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }
      return new FragmentCheckoutDeliveryCreateAddressBinding((LinearLayout) rootView, address, back, create);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
