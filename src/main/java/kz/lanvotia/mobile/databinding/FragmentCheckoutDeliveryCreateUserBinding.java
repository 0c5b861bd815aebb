package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/fragment_checkout_delivery_create_user: the new receiver's form at checkout.
 */
public final class FragmentCheckoutDeliveryCreateUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PdsButton create;

  @NonNull
  public final PdsInputLayout name;

  @NonNull
  public final PdsInputLayout phone;

  private FragmentCheckoutDeliveryCreateUserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.back = rootView.findViewById(R.id.back);
    this.create = rootView.findViewById(R.id.create);
    this.name = rootView.findViewById(R.id.name);
    this.phone = rootView.findViewById(R.id.phone);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutDeliveryCreateUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_delivery_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentCheckoutDeliveryCreateUserBinding((LinearLayout) root);
  }
}
