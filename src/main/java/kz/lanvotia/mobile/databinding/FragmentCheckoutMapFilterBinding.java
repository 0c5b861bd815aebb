package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/fragment_checkout_map_filter: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutMapFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton apply;

  @NonNull
  public final CheckBox pickupPoint;

  @NonNull
  public final CheckBox showCase;

  @NonNull
  public final CheckBox store;

  @NonNull
  public final ComposeView toolbarCV;

  public FragmentCheckoutMapFilterBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton apply,
      @NonNull CheckBox pickupPoint,
      @NonNull CheckBox showCase,
      @NonNull CheckBox store,
      @NonNull ComposeView toolbarCV) {
    this.rootView = rootView;
    this.apply = apply;
    this.pickupPoint = pickupPoint;
    this.showCase = showCase;
    this.store = store;
    this.toolbarCV = toolbarCV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutMapFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutMapFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_map_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutMapFilterBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.apply;
      PdsButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }
      id = R.id.pickupPoint;
      CheckBox pickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (pickupPoint == null) {
        break missingId;
      }
      id = R.id.showCase;
      CheckBox showCase = ViewBindings.findChildViewById(rootView, id);
      if (showCase == null) {
        break missingId;
      }
      id = R.id.store;
      CheckBox store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }
      id = R.id.toolbarCV;
      ComposeView toolbarCV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCV == null) {
        break missingId;
      }
      return new FragmentCheckoutMapFilterBinding((LinearLayout) rootView, apply, pickupPoint, showCase, store, toolbarCV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
