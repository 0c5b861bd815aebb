package app.binding;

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
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/fragment_info_bottom: its root and the child views that the code reaches.
 */
public final class FragmentInfoBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton btnAgree;

  @NonNull
  public final PdsButton btnClose;

  @NonNull
  public final ImageView ivIconClose;

  @NonNull
  public final ImageView ivIconInfoType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStockInfoTitle;

  public FragmentInfoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton btnAgree,
      @NonNull PdsButton btnClose,
      @NonNull ImageView ivIconClose,
      @NonNull ImageView ivIconInfoType,
      @NonNull TextView tvDesc,
      @NonNull TextView tvStockInfoTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.ivIconClose = ivIconClose;
    this.ivIconInfoType = ivIconInfoType;
    this.tvDesc = tvDesc;
    this.tvStockInfoTitle = tvStockInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBottomBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_agree;
      PdsButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }
      id = R.id.btn_close;
      PdsButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.iv_icon_close;
      ImageView ivIconClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIconClose == null) {
        break missingId;
      }
      id = R.id.iv_icon_info_type;
      ImageView ivIconInfoType = ViewBindings.findChildViewById(rootView, id);
      if (ivIconInfoType == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tv_stock_info_title;
      TextView tvStockInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockInfoTitle == null) {
        break missingId;
      }
      return new FragmentInfoBottomBinding((LinearLayout) rootView, btnAgree, btnClose, ivIconClose, ivIconInfoType, tvDesc, tvStockInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
