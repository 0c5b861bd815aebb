package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_checkout_techno_installment_scoring_rejected: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutElneDorScoringRejectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCartPromo;

  @NonNull
  public final TextView tvScoringDeniedTitle;

  public FragmentCheckoutElneDorScoringRejectedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCartPromo,
      @NonNull TextView tvScoringDeniedTitle) {
    this.rootView = rootView;
    this.rvCartPromo = rvCartPromo;
    this.tvScoringDeniedTitle = tvScoringDeniedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutElneDorScoringRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutElneDorScoringRejectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_techno_installment_scoring_rejected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutElneDorScoringRejectedBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.rv_cart_promo;
      RecyclerView rvCartPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvCartPromo == null) {
        break missingId;
      }
      id = R.id.tv_scoring_denied_title;
      TextView tvScoringDeniedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoringDeniedTitle == null) {
        break missingId;
      }
      return new FragmentCheckoutElneDorScoringRejectedBinding((LinearLayout) rootView, rvCartPromo, tvScoringDeniedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
