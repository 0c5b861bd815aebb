package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/view_cart_results: its root and the child views that the code reaches.
 */
public final class PriceBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final PdsButton buttonOrder;

  @NonNull
  public final TextView captionEconomy;

  @NonNull
  public final AppCompatTextView rulesText;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView creditSumTextview;

  @NonNull
  public final TextView creditTextview;

  @NonNull
  public final TextView economy;

  @NonNull
  public final TextView promoTextview;

  @NonNull
  public final TextView promoTitleTextview;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView totalCost;

  public PriceBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBox,
      @NonNull PdsButton buttonOrder,
      @NonNull TextView captionEconomy,
      @NonNull AppCompatTextView rulesText,
      @NonNull TextView count,
      @NonNull TextView creditSumTextview,
      @NonNull TextView creditTextview,
      @NonNull TextView economy,
      @NonNull TextView promoTextview,
      @NonNull TextView promoTitleTextview,
      @NonNull TextView result,
      @NonNull TextView totalCost) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.buttonOrder = buttonOrder;
    this.captionEconomy = captionEconomy;
    this.rulesText = rulesText;
    this.count = count;
    this.creditSumTextview = creditSumTextview;
    this.creditTextview = creditTextview;
    this.economy = economy;
    this.promoTextview = promoTextview;
    this.promoTitleTextview = promoTitleTextview;
    this.result = result;
    this.totalCost = totalCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cart_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceBlockBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.agree_checkbox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.button_order;
      PdsButton buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }
      id = R.id.caption_economy;
      TextView captionEconomy = ViewBindings.findChildViewById(rootView, id);
      if (captionEconomy == null) {
        break missingId;
      }
      id = R.id.cart_rules1;
      AppCompatTextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }
      id = R.id.credit_sum_textview;
      TextView creditSumTextview = ViewBindings.findChildViewById(rootView, id);
      if (creditSumTextview == null) {
        break missingId;
      }
      id = R.id.credit_textview;
      TextView creditTextview = ViewBindings.findChildViewById(rootView, id);
      if (creditTextview == null) {
        break missingId;
      }
      id = R.id.economy;
      TextView economy = ViewBindings.findChildViewById(rootView, id);
      if (economy == null) {
        break missingId;
      }
      id = R.id.promo_textview;
      TextView promoTextview = ViewBindings.findChildViewById(rootView, id);
      if (promoTextview == null) {
        break missingId;
      }
      id = R.id.promo_title_textview;
      TextView promoTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleTextview == null) {
        break missingId;
      }
      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }
      id = R.id.total_cost;
      TextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }
      return new PriceBlockBinding((ConstraintLayout) rootView, checkBox, buttonOrder, captionEconomy, rulesText, count, creditSumTextview, creditTextview, economy, promoTextview, promoTitleTextview, result, totalCost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
