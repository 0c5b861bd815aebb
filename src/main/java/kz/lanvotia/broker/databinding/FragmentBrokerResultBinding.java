package kz.lanvotia.broker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/fragment_broker_result: its root and the child views that the code reaches.
 */
public final class FragmentBrokerResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basket;

  @NonNull
  public final RecyclerView brokersRV;

  @NonNull
  public final LinearLayout creditLimitContent;

  @NonNull
  public final TextView creditLimitPrice;

  @NonNull
  public final RecyclerView creditLimitRejectItems;

  @NonNull
  public final ComposeView emptyScreen;

  @NonNull
  public final TabLayout group;

  @NonNull
  public final PdsButton nextButton;

  @NonNull
  public final LinearLayout nextContainer;

  @NonNull
  public final LinearLayout prePaymentContainer;

  @NonNull
  public final TextView prePaymentPrice;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollCreditLimit;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final TabLayout type;

  @NonNull
  public final ProgressBar waitProgress;

  public FragmentBrokerResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView basket,
      @NonNull RecyclerView brokersRV,
      @NonNull LinearLayout creditLimitContent,
      @NonNull TextView creditLimitPrice,
      @NonNull RecyclerView creditLimitRejectItems,
      @NonNull ComposeView emptyScreen,
      @NonNull TabLayout group,
      @NonNull PdsButton nextButton,
      @NonNull LinearLayout nextContainer,
      @NonNull LinearLayout prePaymentContainer,
      @NonNull TextView prePaymentPrice,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout scrollContent,
      @NonNull NestedScrollView scrollCreditLimit,
      @NonNull ComposeView toolbar,
      @NonNull TabLayout type,
      @NonNull ProgressBar waitProgress) {
    this.rootView = rootView;
    this.basket = basket;
    this.brokersRV = brokersRV;
    this.creditLimitContent = creditLimitContent;
    this.creditLimitPrice = creditLimitPrice;
    this.creditLimitRejectItems = creditLimitRejectItems;
    this.emptyScreen = emptyScreen;
    this.group = group;
    this.nextButton = nextButton;
    this.nextContainer = nextContainer;
    this.prePaymentContainer = prePaymentContainer;
    this.prePaymentPrice = prePaymentPrice;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.scrollCreditLimit = scrollCreditLimit;
    this.toolbar = toolbar;
    this.type = type;
    this.waitProgress = waitProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broker_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokerResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.basket;
      TextView basket = ViewBindings.findChildViewById(rootView, id);
      if (basket == null) {
        break missingId;
      }
      id = R.id.brokersRV;
      RecyclerView brokersRV = ViewBindings.findChildViewById(rootView, id);
      if (brokersRV == null) {
        break missingId;
      }
      id = R.id.creditLimitContent;
      LinearLayout creditLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitContent == null) {
        break missingId;
      }
      id = R.id.creditLimitPrice;
      TextView creditLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitPrice == null) {
        break missingId;
      }
      id = R.id.creditLimitRejectItems;
      RecyclerView creditLimitRejectItems = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitRejectItems == null) {
        break missingId;
      }
      id = R.id.emptyScreen;
      ComposeView emptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreen == null) {
        break missingId;
      }
      id = R.id.group;
      TabLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.nextButton;
      PdsButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.nextContainer;
      LinearLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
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
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }
      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      id = R.id.scrollCreditLimit;
      NestedScrollView scrollCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (scrollCreditLimit == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.type;
      TabLayout type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }
      id = R.id.waitProgress;
      ProgressBar waitProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitProgress == null) {
        break missingId;
      }
      return new FragmentBrokerResultBinding((LinearLayout) rootView, basket, brokersRV, creditLimitContent, creditLimitPrice, creditLimitRejectItems, emptyScreen, group, nextButton, nextContainer, prePaymentContainer, prePaymentPrice, scroll, scrollContent, scrollCreditLimit, toolbar, type, waitProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
