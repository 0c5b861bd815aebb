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
 * Binds layout/select_epay_provider_bottom_sheet_dialog_fragment: its root and the child views that the code reaches.
 */
public final class SelectEpayProviderBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final PdsButton continueButton;

  @NonNull
  public final RecyclerView epayMethodsRecycler;

  public SelectEpayProviderBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageview,
      @NonNull PdsButton continueButton,
      @NonNull RecyclerView epayMethodsRecycler) {
    this.rootView = rootView;
    this.closeImageview = closeImageview;
    this.continueButton = continueButton;
    this.epayMethodsRecycler = epayMethodsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEpayProviderBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEpayProviderBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_epay_provider_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEpayProviderBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }
      id = R.id.continue_button;
      PdsButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.epay_methods_recycler;
      RecyclerView epayMethodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (epayMethodsRecycler == null) {
        break missingId;
      }
      return new SelectEpayProviderBottomSheetDialogFragmentBinding((LinearLayout) rootView, closeImageview, continueButton, epayMethodsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
