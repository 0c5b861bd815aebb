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

/**
 * Binds layout/promo_item: its root and the child views that the code reaches.
 */
public final class PromoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPromo;

  @NonNull
  public final TextView tvPromoDesc;

  @NonNull
  public final TextView tvPromoMore;

  @NonNull
  public final TextView tvPromoTitle;

  public PromoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPromo,
      @NonNull TextView tvPromoDesc,
      @NonNull TextView tvPromoMore,
      @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.ivPromo = ivPromo;
    this.tvPromoDesc = tvPromoDesc;
    this.tvPromoMore = tvPromoMore;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_promo;
      ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }
      id = R.id.tv_promo_desc;
      TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDesc == null) {
        break missingId;
      }
      id = R.id.tv_promo_more;
      TextView tvPromoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoMore == null) {
        break missingId;
      }
      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }
      return new PromoItemBinding((LinearLayout) rootView, ivPromo, tvPromoDesc, tvPromoMore, tvPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
