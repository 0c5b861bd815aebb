package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_broker_credit_limit: its root and the child views that the code reaches.
 */
public final class ItemBrokerCreditLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bank;

  @NonNull
  public final ImageView basket;

  @NonNull
  public final TextView creditLimit;

  @NonNull
  public final ImageView logo;

  public ItemBrokerCreditLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bank,
      @NonNull ImageView basket,
      @NonNull TextView creditLimit,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.bank = bank;
    this.basket = basket;
    this.creditLimit = creditLimit;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrokerCreditLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrokerCreditLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_broker_credit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokerCreditLimitBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }
      id = R.id.basket;
      ImageView basket = ViewBindings.findChildViewById(rootView, id);
      if (basket == null) {
        break missingId;
      }
      id = R.id.creditLimit;
      TextView creditLimit = ViewBindings.findChildViewById(rootView, id);
      if (creditLimit == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      return new ItemBrokerCreditLimitBinding((LinearLayout) rootView, bank, basket, creditLimit, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
