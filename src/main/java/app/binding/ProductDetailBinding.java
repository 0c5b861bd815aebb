/*
 * Builds references to a sheet's views, either from a fresh inflation of the layout or from an
 * existing root view. inflate(inflater) delegates to the three-argument inflate, which inflates
 * without attaching, optionally adds the root to the parent, then calls bind. bind looks up seven
 * children by id in a fixed order and returns a binding only when all are present; otherwise it
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the repeat-order sheet's views (layout/fragment_reorder); two RecyclerViews and two
 * PdsButtons share types, so constructor arguments of the same type must stay in declared order.
 */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final PdsButton cancelBt;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView orderItemsRv;

  @NonNull
  public final TextView reminderTextView;

  @NonNull
  public final PdsButton reorderBt;

  @NonNull
  public final RecyclerView rvChosenCartPromotion;

  public ProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull PdsButton cancelBt,
      @NonNull ImageView closeButton, @NonNull RecyclerView orderItemsRv,
      @NonNull TextView reminderTextView, @NonNull PdsButton reorderBt,
      @NonNull RecyclerView rvChosenCartPromotion) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelBt = cancelBt;
    this.closeButton = closeButton;
    this.orderItemsRv = orderItemsRv;
    this.reminderTextView = reminderTextView;
    this.reorderBt = reorderBt;
    this.rvChosenCartPromotion = rvChosenCartPromotion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created detached and without layout params from a parent.
   */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent, while a given
    // parent still supplies layout params; the optional add happens just below.
    View root = inflater.inflate(R.layout.fragment_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each break skips the return and lands on the throw, with id still holding
    // the lookup that failed. findChildViewById searches the root's children and their
    // descendants, and yields null when nothing matches.
    missingId: {
      // id is reassigned before every lookup. For example, if close_button is absent, the checks
      // for buttons_layout and cancel_bt have passed, id equals R.id.close_button, and the error
      // names that resource.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }
      id = R.id.cancel_bt;
      PdsButton cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.order_items_rv;
      RecyclerView orderItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsRv == null) {
        break missingId;
      }
      id = R.id.reminder_text_view;
      TextView reminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextView == null) {
        break missingId;
      }
      id = R.id.reorder_bt;
      PdsButton reorderBt = ViewBindings.findChildViewById(rootView, id);
      if (reorderBt == null) {
        break missingId;
      }
      id = R.id.rv_chosen_cart_promotion;
      RecyclerView rvChosenCartPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvChosenCartPromotion == null) {
        break missingId;
      }
      // This is reached only when all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new ProductDetailBinding((ConstraintLayout) rootView, buttonsLayout, cancelBt, closeButton,
          orderItemsRv, reminderTextView, reorderBt, rvChosenCartPromotion);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
