package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/product_promotions_gift: its root and the child views that the code reaches.
 */
public final class ProductPromotionsGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final View delimiterView;

  @NonNull
  public final LinearLayout llGiftUsed;

  @NonNull
  public final LinearLayout llSaving;

  @NonNull
  public final LinearLayout llTotals;

  @NonNull
  public final LinearLayout llWrapper1;

  @NonNull
  public final ProgressBar pbGifts;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final RecyclerView selectedGiftsRecycler;

  @NonNull
  public final TextView tvChooseAnotherGift;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvPromoOldPrice;

  @NonNull
  public final TextView tvSavingAmount;

  @NonNull
  public final TextView tvTimeElapsedDays;

  @NonNull
  public final TextView tvTimeElapsedHours;

  @NonNull
  public final TextView tvTimeElapsedMinutes;

  public ProductPromotionsGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGift,
      @NonNull View delimiterView,
      @NonNull LinearLayout llGiftUsed,
      @NonNull LinearLayout llSaving,
      @NonNull LinearLayout llTotals,
      @NonNull LinearLayout llWrapper1,
      @NonNull ProgressBar pbGifts,
      @NonNull TextView resendButton,
      @NonNull RecyclerView rvGifts,
      @NonNull RecyclerView selectedGiftsRecycler,
      @NonNull TextView tvChooseAnotherGift,
      @NonNull TextView tvNewPrice,
      @NonNull TextView tvPromoOldPrice,
      @NonNull TextView tvSavingAmount,
      @NonNull TextView tvTimeElapsedDays,
      @NonNull TextView tvTimeElapsedHours,
      @NonNull TextView tvTimeElapsedMinutes) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.delimiterView = delimiterView;
    this.llGiftUsed = llGiftUsed;
    this.llSaving = llSaving;
    this.llTotals = llTotals;
    this.llWrapper1 = llWrapper1;
    this.pbGifts = pbGifts;
    this.resendButton = resendButton;
    this.rvGifts = rvGifts;
    this.selectedGiftsRecycler = selectedGiftsRecycler;
    this.tvChooseAnotherGift = tvChooseAnotherGift;
    this.tvNewPrice = tvNewPrice;
    this.tvPromoOldPrice = tvPromoOldPrice;
    this.tvSavingAmount = tvSavingAmount;
    this.tvTimeElapsedDays = tvTimeElapsedDays;
    this.tvTimeElapsedHours = tvTimeElapsedHours;
    this.tvTimeElapsedMinutes = tvTimeElapsedMinutes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPromotionsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPromotionsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_promotions_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPromotionsGiftBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cl_gift;
      ConstraintLayout clGift = ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }
      id = R.id.delimiter_view;
      View delimiterView = ViewBindings.findChildViewById(rootView, id);
      if (delimiterView == null) {
        break missingId;
      }
      id = R.id.ll_gift_used;
      LinearLayout llGiftUsed = ViewBindings.findChildViewById(rootView, id);
      if (llGiftUsed == null) {
        break missingId;
      }
      id = R.id.ll_saving;
      LinearLayout llSaving = ViewBindings.findChildViewById(rootView, id);
      if (llSaving == null) {
        break missingId;
      }
      id = R.id.ll_totals;
      LinearLayout llTotals = ViewBindings.findChildViewById(rootView, id);
      if (llTotals == null) {
        break missingId;
      }
      id = R.id.ll_wrapper_1;
      LinearLayout llWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (llWrapper1 == null) {
        break missingId;
      }
      id = R.id.pb_gifts;
      ProgressBar pbGifts = ViewBindings.findChildViewById(rootView, id);
      if (pbGifts == null) {
        break missingId;
      }
      id = R.id.resend_button;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }
      id = R.id.selected_gifts_recycler;
      RecyclerView selectedGiftsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedGiftsRecycler == null) {
        break missingId;
      }
      id = R.id.tv_choose_another_gift;
      TextView tvChooseAnotherGift = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAnotherGift == null) {
        break missingId;
      }
      id = R.id.tv_new_price;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }
      id = R.id.tv_promo_old_price;
      TextView tvPromoOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOldPrice == null) {
        break missingId;
      }
      id = R.id.tv_saving_amount;
      TextView tvSavingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingAmount == null) {
        break missingId;
      }
      id = R.id.tv_time_elapsed_days;
      TextView tvTimeElapsedDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeElapsedDays == null) {
        break missingId;
      }
      id = R.id.tv_time_elapsed_hours;
      TextView tvTimeElapsedHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeElapsedHours == null) {
        break missingId;
      }
      id = R.id.tv_time_elapsed_minutes;
      TextView tvTimeElapsedMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeElapsedMinutes == null) {
        break missingId;
      }
      return new ProductPromotionsGiftBinding((FrameLayout) rootView, clGift, delimiterView, llGiftUsed, llSaving, llTotals, llWrapper1, pbGifts, resendButton, rvGifts, selectedGiftsRecycler, tvChooseAnotherGift, tvNewPrice, tvPromoOldPrice, tvSavingAmount, tvTimeElapsedDays, tvTimeElapsedHours, tvTimeElapsedMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
