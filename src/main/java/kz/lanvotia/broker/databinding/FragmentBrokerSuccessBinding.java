package kz.lanvotia.broker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_broker_success: its root and the child views that the code reaches.
 */
public final class FragmentBrokerSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView broker;

  @NonNull
  public final ImageView brokerLogo;

  @NonNull
  public final TextView brokerPeriod;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final TextView deliveryComment;

  @NonNull
  public final TextView deliveryName;

  @NonNull
  public final TextView deliveryType;

  @NonNull
  public final LinearLayout deliveryTypeCV;

  @NonNull
  public final LinearLayout deliveryTypeContainer;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final LinearLayout paymentTypeCV;

  @NonNull
  public final LinearLayout paymentTypeContainer;

  @NonNull
  public final LinearLayout prePaymentContainer;

  @NonNull
  public final TextView prePaymentPrice;

  @NonNull
  public final TextView prePaymentStep4;

  @NonNull
  public final TextView priceTotal;

  @NonNull
  public final LinearLayout products;

  @NonNull
  public final RecyclerView productsRV;

  public FragmentBrokerSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView broker,
      @NonNull ImageView brokerLogo,
      @NonNull TextView brokerPeriod,
      @NonNull TextView count,
      @NonNull TextView deliveryAddress,
      @NonNull TextView deliveryComment,
      @NonNull TextView deliveryName,
      @NonNull TextView deliveryType,
      @NonNull LinearLayout deliveryTypeCV,
      @NonNull LinearLayout deliveryTypeContainer,
      @NonNull TextView history,
      @NonNull TextView orderNo,
      @NonNull LinearLayout paymentTypeCV,
      @NonNull LinearLayout paymentTypeContainer,
      @NonNull LinearLayout prePaymentContainer,
      @NonNull TextView prePaymentPrice,
      @NonNull TextView prePaymentStep4,
      @NonNull TextView priceTotal,
      @NonNull LinearLayout products,
      @NonNull RecyclerView productsRV) {
    this.rootView = rootView;
    this.broker = broker;
    this.brokerLogo = brokerLogo;
    this.brokerPeriod = brokerPeriod;
    this.count = count;
    this.deliveryAddress = deliveryAddress;
    this.deliveryComment = deliveryComment;
    this.deliveryName = deliveryName;
    this.deliveryType = deliveryType;
    this.deliveryTypeCV = deliveryTypeCV;
    this.deliveryTypeContainer = deliveryTypeContainer;
    this.history = history;
    this.orderNo = orderNo;
    this.paymentTypeCV = paymentTypeCV;
    this.paymentTypeContainer = paymentTypeContainer;
    this.prePaymentContainer = prePaymentContainer;
    this.prePaymentPrice = prePaymentPrice;
    this.prePaymentStep4 = prePaymentStep4;
    this.priceTotal = priceTotal;
    this.products = products;
    this.productsRV = productsRV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broker_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokerSuccessBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.broker;
      TextView broker = ViewBindings.findChildViewById(rootView, id);
      if (broker == null) {
        break missingId;
      }
      id = R.id.brokerLogo;
      ImageView brokerLogo = ViewBindings.findChildViewById(rootView, id);
      if (brokerLogo == null) {
        break missingId;
      }
      id = R.id.brokerPeriod;
      TextView brokerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (brokerPeriod == null) {
        break missingId;
      }
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }
      id = R.id.deliveryAddress;
      TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }
      id = R.id.deliveryComment;
      TextView deliveryComment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryComment == null) {
        break missingId;
      }
      id = R.id.deliveryName;
      TextView deliveryName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryName == null) {
        break missingId;
      }
      id = R.id.deliveryType;
      TextView deliveryType = ViewBindings.findChildViewById(rootView, id);
      if (deliveryType == null) {
        break missingId;
      }
      id = R.id.deliveryTypeCV;
      LinearLayout deliveryTypeCV = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeCV == null) {
        break missingId;
      }
      id = R.id.deliveryTypeContainer;
      LinearLayout deliveryTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeContainer == null) {
        break missingId;
      }
      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }
      id = R.id.orderNo;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }
      id = R.id.paymentTypeCV;
      LinearLayout paymentTypeCV = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeCV == null) {
        break missingId;
      }
      id = R.id.paymentTypeContainer;
      LinearLayout paymentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeContainer == null) {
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
      id = R.id.prePaymentStep4;
      TextView prePaymentStep4 = ViewBindings.findChildViewById(rootView, id);
      if (prePaymentStep4 == null) {
        break missingId;
      }
      id = R.id.priceTotal;
      TextView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }
      id = R.id.products;
      LinearLayout products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }
      id = R.id.productsRV;
      RecyclerView productsRV = ViewBindings.findChildViewById(rootView, id);
      if (productsRV == null) {
        break missingId;
      }
      return new FragmentBrokerSuccessBinding((NestedScrollView) rootView, broker, brokerLogo, brokerPeriod, count, deliveryAddress, deliveryComment, deliveryName, deliveryType, deliveryTypeCV, deliveryTypeContainer, history, orderNo, paymentTypeCV, paymentTypeContainer, prePaymentContainer, prePaymentPrice, prePaymentStep4, priceTotal, products, productsRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
