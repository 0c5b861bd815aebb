package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/fragment_checkout_delivery_users: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutDeliveryUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton add;

  @NonNull
  public final RecyclerView address;

  @NonNull
  public final ImageView close;

  @NonNull
  public final PdsButton select;

  public FragmentCheckoutDeliveryUsersBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton add,
      @NonNull RecyclerView address,
      @NonNull ImageView close,
      @NonNull PdsButton select) {
    this.rootView = rootView;
    this.add = add;
    this.address = address;
    this.close = close;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutDeliveryUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutDeliveryUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_delivery_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutDeliveryUsersBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.add;
      PdsButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }
      id = R.id.address;
      RecyclerView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.select;
      PdsButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }
      return new FragmentCheckoutDeliveryUsersBinding((LinearLayout) rootView, add, address, close, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
