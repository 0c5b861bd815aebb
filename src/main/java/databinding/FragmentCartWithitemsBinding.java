package databinding;

import app.binding.PriceBlockBinding;
import app.binding.ImageActionBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/fragment_cart_withitems: its root and the child views that the code reaches.
 */
public final class FragmentCartWithitemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonChooseOtherGift;

  @NonNull
  public final AppCompatButton buttonOrderMain;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar cartProgress;

  @NonNull
  public final LinearLayout cartPromotion;

  @NonNull
  public final SwipeRefreshLayout cartRefreshLayout;

  @NonNull
  public final NestedScrollView cartRootScrollview;

  @NonNull
  public final ConstraintLayout clEmptyCart;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageActionBinding imageAction;

  @NonNull
  public final LinearLayout notSelectedCartPromotion;

  @NonNull
  public final LinearLayout prePaymentContainer;

  @NonNull
  public final TextView prePaymentPrice;

  @NonNull
  public final PdsInputLayout promocode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvChosenCartPromotion;

  @NonNull
  public final ComposeView toolbarCV;

  @NonNull
  public final ConstraintLayout vgCart;

  @NonNull
  public final PriceBlockBinding viewCartResultsMain;

  public FragmentCartWithitemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonChooseOtherGift,
      @NonNull AppCompatButton buttonOrderMain,
      @NonNull CardView cardView,
      @NonNull ProgressBar cartProgress,
      @NonNull LinearLayout cartPromotion,
      @NonNull SwipeRefreshLayout cartRefreshLayout,
      @NonNull NestedScrollView cartRootScrollview,
      @NonNull ConstraintLayout clEmptyCart,
      @NonNull FrameLayout container,
      @NonNull ImageActionBinding imageAction,
      @NonNull LinearLayout notSelectedCartPromotion,
      @NonNull LinearLayout prePaymentContainer,
      @NonNull TextView prePaymentPrice,
      @NonNull PdsInputLayout promocode,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvChosenCartPromotion,
      @NonNull ComposeView toolbarCV,
      @NonNull ConstraintLayout vgCart,
      @NonNull PriceBlockBinding viewCartResultsMain) {
    this.rootView = rootView;
    this.buttonChooseOtherGift = buttonChooseOtherGift;
    this.buttonOrderMain = buttonOrderMain;
    this.cardView = cardView;
    this.cartProgress = cartProgress;
    this.cartPromotion = cartPromotion;
    this.cartRefreshLayout = cartRefreshLayout;
    this.cartRootScrollview = cartRootScrollview;
    this.clEmptyCart = clEmptyCart;
    this.container = container;
    this.imageAction = imageAction;
    this.notSelectedCartPromotion = notSelectedCartPromotion;
    this.prePaymentContainer = prePaymentContainer;
    this.prePaymentPrice = prePaymentPrice;
    this.promocode = promocode;
    this.recyclerView = recyclerView;
    this.rvChosenCartPromotion = rvChosenCartPromotion;
    this.toolbarCV = toolbarCV;
    this.vgCart = vgCart;
    this.viewCartResultsMain = viewCartResultsMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartWithitemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartWithitemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_withitems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartWithitemsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_choose_other_gift;
      TextView buttonChooseOtherGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseOtherGift == null) {
        break missingId;
      }
      id = R.id.button_start_purchase;
      AppCompatButton buttonOrderMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderMain == null) {
        break missingId;
      }
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.cart_progress;
      ProgressBar cartProgress = ViewBindings.findChildViewById(rootView, id);
      if (cartProgress == null) {
        break missingId;
      }
      id = R.id.cart_promotion;
      LinearLayout cartPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cartPromotion == null) {
        break missingId;
      }
      id = R.id.cart_refresh_layout;
      SwipeRefreshLayout cartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartRefreshLayout == null) {
        break missingId;
      }
      id = R.id.cart_root_scrollview;
      NestedScrollView cartRootScrollview = ViewBindings.findChildViewById(rootView, id);
      if (cartRootScrollview == null) {
        break missingId;
      }
      id = R.id.cl_empty_cart;
      ConstraintLayout clEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyCart == null) {
        break missingId;
      }
      id = R.id.frame_layout;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.no_products_include;
      View imageActionView = ViewBindings.findChildViewById(rootView, id);
      if (imageActionView == null) {
        break missingId;
      }
      ImageActionBinding imageAction = new ImageActionBinding((androidx.constraintlayout.widget.ConstraintLayout) imageActionView, (android.widget.ImageView) ViewBindings.findChildViewById(imageActionView, R.id.item_preview), (android.widget.TextView) ViewBindings.findChildViewById(imageActionView, R.id.item_title), (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(imageActionView, R.id.next_button2), (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(imageActionView, R.id.next_button3));
      id = R.id.not_selected_cart_promotion;
      LinearLayout notSelectedCartPromotion = ViewBindings.findChildViewById(rootView, id);
      if (notSelectedCartPromotion == null) {
        break missingId;
      }
      id = R.id.prePaymentContainer;
      LinearLayout prePaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (prePaymentContainer == null) {
        break missingId;
      }
      id = R.id.prePaymentPrice;
      TextView prePaymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (prePaymentPrice == null) {
        break missingId;
      }
      id = R.id.promoCode;
      PdsInputLayout promocode = ViewBindings.findChildViewById(rootView, id);
      if (promocode == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.rv_chosen_cart_promotion;
      RecyclerView rvChosenCartPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvChosenCartPromotion == null) {
        break missingId;
      }
      id = R.id.toolbarCV;
      ComposeView toolbarCV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCV == null) {
        break missingId;
      }
      id = R.id.vg_cart;
      ConstraintLayout vgCart = ViewBindings.findChildViewById(rootView, id);
      if (vgCart == null) {
        break missingId;
      }
      id = R.id.view_cart_results;
      View viewCartResultsMainView = ViewBindings.findChildViewById(rootView, id);
      if (viewCartResultsMainView == null) {
        break missingId;
      }
      PriceBlockBinding viewCartResultsMain = PriceBlockBinding.bind(viewCartResultsMainView);
      return new FragmentCartWithitemsBinding((LinearLayout) rootView, buttonChooseOtherGift, buttonOrderMain, cardView, cartProgress, cartPromotion, cartRefreshLayout, cartRootScrollview, clEmptyCart, container, imageAction, notSelectedCartPromotion, prePaymentContainer, prePaymentPrice, promocode, recyclerView, rvChosenCartPromotion, toolbarCV, vgCart, viewCartResultsMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
