package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/gift_section: its root and the child views that the code reaches.
 */
public final class GiftSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final LinearLayout llFinalPrice;

  @NonNull
  public final LinearLayout llGiftUsed;

  @NonNull
  public final LinearLayout llOldPrice;

  @NonNull
  public final LinearLayout llSavings;

  @NonNull
  public final LinearLayout llWrapper1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PdsButton resendButton;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final RecyclerView selectedGiftsRecycler;

  @NonNull
  public final TextView tvChooseAnotherGift;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvSavings;

  @NonNull
  public final TextView tvTimeElapsedDays;

  @NonNull
  public final TextView tvTimeElapsedHours;

  @NonNull
  public final TextView tvTimeElapsedMinutes;

  public GiftSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGift,
      @NonNull LinearLayout llFinalPrice,
      @NonNull LinearLayout llGiftUsed,
      @NonNull LinearLayout llOldPrice,
      @NonNull LinearLayout llSavings,
      @NonNull LinearLayout llWrapper1,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull PdsButton resendButton,
      @NonNull RecyclerView rvGifts,
      @NonNull RecyclerView selectedGiftsRecycler,
      @NonNull TextView tvChooseAnotherGift,
      @NonNull TextView tvFinalPrice,
      @NonNull TextView tvOldPrice,
      @NonNull TextView tvSavings,
      @NonNull TextView tvTimeElapsedDays,
      @NonNull TextView tvTimeElapsedHours,
      @NonNull TextView tvTimeElapsedMinutes) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.llFinalPrice = llFinalPrice;
    this.llGiftUsed = llGiftUsed;
    this.llOldPrice = llOldPrice;
    this.llSavings = llSavings;
    this.llWrapper1 = llWrapper1;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.resendButton = resendButton;
    this.rvGifts = rvGifts;
    this.selectedGiftsRecycler = selectedGiftsRecycler;
    this.tvChooseAnotherGift = tvChooseAnotherGift;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvSavings = tvSavings;
    this.tvTimeElapsedDays = tvTimeElapsedDays;
    this.tvTimeElapsedHours = tvTimeElapsedHours;
    this.tvTimeElapsedMinutes = tvTimeElapsedMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSectionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cl_gift;
      ConstraintLayout clGift = ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }
      id = R.id.ll_final_price;
      LinearLayout llFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (llFinalPrice == null) {
        break missingId;
      }
      id = R.id.ll_gift_used;
      LinearLayout llGiftUsed = ViewBindings.findChildViewById(rootView, id);
      if (llGiftUsed == null) {
        break missingId;
      }
      id = R.id.ll_old_price;
      LinearLayout llOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOldPrice == null) {
        break missingId;
      }
      id = R.id.ll_savings;
      LinearLayout llSavings = ViewBindings.findChildViewById(rootView, id);
      if (llSavings == null) {
        break missingId;
      }
      id = R.id.ll_wrapper1;
      LinearLayout llWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (llWrapper1 == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.resend_button;
      PdsButton resendButton = ViewBindings.findChildViewById(rootView, id);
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
      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }
      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }
      id = R.id.tv_savings;
      TextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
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
      return new GiftSectionBinding((LinearLayout) rootView, clGift, llFinalPrice, llGiftUsed, llOldPrice, llSavings, llWrapper1, progressBar, recyclerView, resendButton, rvGifts, selectedGiftsRecycler, tvChooseAnotherGift, tvFinalPrice, tvOldPrice, tvSavings, tvTimeElapsedDays, tvTimeElapsedHours, tvTimeElapsedMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
