/*
 * Inflates the product promotions offer dialog and binds its add and cancel buttons plus a nested
 * binding for the included gift section. inflate checks each required view in a fixed order and,
 * at the first one absent, throws a NullPointerException naming that id. Only when every lookup
 * succeeds does it build the gift binding and then the dialog binding. Views under the gift
 * include are searched within the include's root, and an id missing there is reported through that
 * view's resources.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class PromotionDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Nested binding for the included gift layout; the gift views are reached through this field
   * rather than held directly here.
   */
  @NonNull
  public final ProductPromotionsGiftBinding promotionGift;

  public PromotionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton addButton, @NonNull AppCompatButton cancelButton,
      @NonNull ProductPromotionsGiftBinding promotionGift) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.promotionGift = promotionGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflater has no parent to build layout params from, so the root's
      // XML layout width and height are not kept on the returned view.
      View root = inflater.inflate(R.layout.custom_dialog_product_promotions_offer, null, false);

      // id is updated before each lookup, so when a block is left with break it still holds the id
      // that failed; if both buttons are missing it stays add_to_cart_offer_dialog, because that
      // check comes first.
      int id;
      missingId: {
      id = R.id.add_to_cart_offer_dialog;
      AppCompatButton addButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.add_to_cart_offer_dialog);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel_offer_dialog;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.cancel_offer_dialog);
      if (cancelButton == null) {
        break missingId;
      }

      // These two checks only require cl_gift and nsv to be present under the root before the gift
      // section is examined.
      id = R.id.cl_gift;
      ConstraintLayout clGift = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_gift);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.nsv);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.product_promotions_gift;
      // The include is fetched as a plain View; its type matters only at the cast to FrameLayout
      // when the gift binding is built.
      View productPromotionsGift = ViewBindings.findChildViewById(root, R.id.product_promotions_gift);
      if (productPromotionsGift == null) {
        break missingId;
      }

      // Views of the included gift layout are looked up inside that layout
      missingGiftId: {
        // cl_gift is searched again, now under the include, and this second result is the one
        // handed to the gift binding.
        id = R.id.cl_gift;
        ConstraintLayout giftLayout = (ConstraintLayout) ViewBindings.findChildViewById(productPromotionsGift, R.id.cl_gift);
        if (giftLayout == null) {
          break missingGiftId;
        }

        id = R.id.delimiter_view;
        View delimiterView = ViewBindings.findChildViewById(productPromotionsGift, R.id.delimiter_view);
        if (delimiterView == null) {
          break missingGiftId;
        }

        id = R.id.ll_gift_used;
        LinearLayout giftUsedLayout = (LinearLayout) ViewBindings.findChildViewById(productPromotionsGift, R.id.ll_gift_used);
        if (giftUsedLayout == null) {
          break missingGiftId;
        }

        id = R.id.ll_saving;
        LinearLayout savingLayout = (LinearLayout) ViewBindings.findChildViewById(productPromotionsGift, R.id.ll_saving);
        if (savingLayout == null) {
          break missingGiftId;
        }

        id = R.id.ll_totals;
        LinearLayout totalsLayout = (LinearLayout) ViewBindings.findChildViewById(productPromotionsGift, R.id.ll_totals);
        if (totalsLayout == null) {
          break missingGiftId;
        }

        id = R.id.ll_wrapper_1;
        LinearLayout wrapperLayout = (LinearLayout) ViewBindings.findChildViewById(productPromotionsGift, R.id.ll_wrapper_1);
        if (wrapperLayout == null) {
          break missingGiftId;
        }

        id = R.id.pb_gifts;
        ProgressBar giftsProgress = (ProgressBar) ViewBindings.findChildViewById(productPromotionsGift, R.id.pb_gifts);
        if (giftsProgress == null) {
          break missingGiftId;
        }

        id = R.id.resend_button;
        TextView resendButton = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.resend_button);
        if (resendButton == null) {
          break missingGiftId;
        }

        id = R.id.rv_gifts;
        RecyclerView giftsList = (RecyclerView) ViewBindings.findChildViewById(productPromotionsGift, R.id.rv_gifts);
        if (giftsList == null) {
          break missingGiftId;
        }

        id = R.id.selected_gifts_recycler;
        RecyclerView selectedGiftsList = (RecyclerView) ViewBindings.findChildViewById(productPromotionsGift, R.id.selected_gifts_recycler);
        if (selectedGiftsList == null) {
          break missingGiftId;
        }

        id = R.id.tv_choose_another_gift;
        TextView chooseAnotherGift = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.tv_choose_another_gift);
        if (chooseAnotherGift == null) {
          break missingGiftId;
        }

        id = R.id.tv_new_price;
        TextView newPrice = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.tv_new_price);
        if (newPrice == null) {
          break missingGiftId;
        }

        id = R.id.tv_promo_old_price;
        TextView oldPrice = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.tv_promo_old_price);
        if (oldPrice == null) {
          break missingGiftId;
        }

        id = R.id.tv_saving_amount;
        TextView savingAmount = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.tv_saving_amount);
        if (savingAmount == null) {
          break missingGiftId;
        }

        id = R.id.tv_time_elapsed_days;
        TextView daysElapsed = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.tv_time_elapsed_days);
        if (daysElapsed == null) {
          break missingGiftId;
        }

        id = R.id.tv_time_elapsed_hours;
        TextView hoursElapsed = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.tv_time_elapsed_hours);
        if (hoursElapsed == null) {
          break missingGiftId;
        }

        id = R.id.tv_time_elapsed_minutes;
        TextView minutesElapsed = (TextView) ViewBindings.findChildViewById(productPromotionsGift, R.id.tv_time_elapsed_minutes);
        if (minutesElapsed == null) {
          break missingGiftId;
        }

        // Arguments follow the gift binding constructor's order: the include root cast to
        // FrameLayout first, then the seventeen views found inside it in lookup order. Many share
        // the TextView type, so a reordering here would still compile.
        ProductPromotionsGiftBinding promotionGift = new ProductPromotionsGiftBinding(
            (FrameLayout) productPromotionsGift, giftLayout, delimiterView, giftUsedLayout,
            savingLayout, totalsLayout, wrapperLayout, giftsProgress, resendButton, giftsList,
            selectedGiftsList, chooseAnotherGift, newPrice, oldPrice, savingAmount, daysElapsed,
            hoursElapsed, minutesElapsed);

        // root is cast to FrameLayout, so the dialog layout's root must be that type or this line
        // throws ClassCastException.
        return new PromotionDialogBinding((FrameLayout) root, addButton, cancelButton, promotionGift);
      }
      // Reached only by break missingGiftId; the name is resolved through the include view's
      // resources, and the message has the same form as the outer throw.
      String missingGiftId = productPromotionsGift.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingGiftId));
    }
    // Reached only when one of the five outer lookups fails; a failed lookup inside the include
    // throws above and never gets here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
