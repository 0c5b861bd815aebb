package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/added_to_cart_dialog: its root and the child views that the code reaches.
 */
public final class AddedToCartDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final ImageView itemPreview;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTotalPrice;

  @NonNull
  public final RecyclerView rvPromoGift;

  @NonNull
  public final TextView tvDiaTitle;

  public AddedToCartDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btn1,
      @NonNull Button btn2,
      @NonNull ImageView itemPreview,
      @NonNull TextView itemTitle,
      @NonNull TextView itemTotalPrice,
      @NonNull RecyclerView rvPromoGift,
      @NonNull TextView tvDiaTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.itemPreview = itemPreview;
    this.itemTitle = itemTitle;
    this.itemTotalPrice = itemTotalPrice;
    this.rvPromoGift = rvPromoGift;
    this.tvDiaTitle = tvDiaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddedToCartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedToCartDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.added_to_cart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddedToCartDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }
      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }
      id = R.id.item_preview;
      ImageView itemPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemPreview == null) {
        break missingId;
      }
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }
      id = R.id.item_total_price;
      TextView itemTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalPrice == null) {
        break missingId;
      }
      id = R.id.rv_promo_gift;
      RecyclerView rvPromoGift = ViewBindings.findChildViewById(rootView, id);
      if (rvPromoGift == null) {
        break missingId;
      }
      id = R.id.tv_dia_title;
      TextView tvDiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaTitle == null) {
        break missingId;
      }
      return new AddedToCartDialogBinding((LinearLayout) rootView, btn1, btn2, itemPreview, itemTitle, itemTotalPrice, rvPromoGift, tvDiaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
