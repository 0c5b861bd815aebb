package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.mapkit.mapview.MapView;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_pdp_inventory_map: its root and the child views that the code reaches.
 */
public final class FragmentPdpInventoryMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StoresBottomSheetBinding bottomSheet;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCity;

  public FragmentPdpInventoryMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StoresBottomSheetBinding bottomSheet,
      @NonNull LinearLayout llCity,
      @NonNull MapView mapView,
      @NonNull ImageView myLocation,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.llCity = llCity;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpInventoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpInventoryMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdp_inventory_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpInventoryMapBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetView == null) {
        break missingId;
      }
      StoresBottomSheetBinding bottomSheet = StoresBottomSheetBinding.bind(bottomSheetView);
      id = R.id.ll_city;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.my_location;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }
      return new FragmentPdpInventoryMapBinding((CoordinatorLayout) rootView, bottomSheet, llCity, mapView, myLocation, toolbar, tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
