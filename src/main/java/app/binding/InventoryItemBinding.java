package app.binding;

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

/**
 * Binds layout/inventory_item: its root and the child views that the code reaches.
 */
public final class InventoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView tvOnlyOrder;

  @NonNull
  public final TextView tvOpenTill;

  @NonNull
  public final TextView tvProductQuantity;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreName;

  public InventoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView day,
      @NonNull TextView tvOnlyOrder,
      @NonNull TextView tvOpenTill,
      @NonNull TextView tvProductQuantity,
      @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.day = day;
    this.tvOnlyOrder = tvOnlyOrder;
    this.tvOpenTill = tvOpenTill;
    this.tvProductQuantity = tvProductQuantity;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.inventory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }
      id = R.id.tv_only_order;
      TextView tvOnlyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyOrder == null) {
        break missingId;
      }
      id = R.id.tv_open_till;
      TextView tvOpenTill = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTill == null) {
        break missingId;
      }
      id = R.id.tv_product_quantity;
      TextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQuantity == null) {
        break missingId;
      }
      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }
      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }
      return new InventoryItemBinding((LinearLayout) rootView, day, tvOnlyOrder, tvOpenTill, tvProductQuantity, tvStoreAddress, tvStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
