package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/stores_bottom_sheet: the store list under the inventory map, with its filters.
 */
public final class StoresBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox isOpen;

  @NonNull
  public final CheckBox near;

  @NonNull
  public final CheckBox nonShowcase;

  @NonNull
  public final TextView notFound;

  @NonNull
  public final RecyclerView stores;

  @NonNull
  public final CheckBox today;

  @NonNull
  public final TextView tvStoreCount;

  public StoresBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox isOpen,
      @NonNull CheckBox near,
      @NonNull CheckBox nonShowcase,
      @NonNull TextView notFound,
      @NonNull RecyclerView stores,
      @NonNull CheckBox today,
      @NonNull TextView tvStoreCount) {
    this.rootView = rootView;
    this.isOpen = isOpen;
    this.near = near;
    this.nonShowcase = nonShowcase;
    this.notFound = notFound;
    this.stores = stores;
    this.today = today;
    this.tvStoreCount = tvStoreCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stores_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresBottomSheetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.isOpen;
      CheckBox isOpen = ViewBindings.findChildViewById(rootView, id);
      if (isOpen == null) {
        break missingId;
      }
      id = R.id.near;
      CheckBox near = ViewBindings.findChildViewById(rootView, id);
      if (near == null) {
        break missingId;
      }
      id = R.id.nonShowcase;
      CheckBox nonShowcase = ViewBindings.findChildViewById(rootView, id);
      if (nonShowcase == null) {
        break missingId;
      }
      id = R.id.notFound;
      TextView notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }
      id = R.id.stores;
      RecyclerView stores = ViewBindings.findChildViewById(rootView, id);
      if (stores == null) {
        break missingId;
      }
      id = R.id.today;
      CheckBox today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }
      id = R.id.tv_store_count;
      TextView tvStoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCount == null) {
        break missingId;
      }
      return new StoresBottomSheetBinding((LinearLayout) rootView, isOpen, near, nonShowcase, notFound, stores, today, tvStoreCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
