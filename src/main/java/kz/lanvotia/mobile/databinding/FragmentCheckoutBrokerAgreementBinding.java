package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_checkout_broker_agreement: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutBrokerAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final RecyclerView creditBanksRecycler;

  public FragmentCheckoutBrokerAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementText,
      @NonNull ImageView closeImageview,
      @NonNull RecyclerView creditBanksRecycler) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.closeImageview = closeImageview;
    this.creditBanksRecycler = creditBanksRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBrokerAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBrokerAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_broker_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBrokerAgreementBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }
      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }
      id = R.id.credit_banks_recycler;
      RecyclerView creditBanksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (creditBanksRecycler == null) {
        break missingId;
      }
      return new FragmentCheckoutBrokerAgreementBinding((LinearLayout) rootView, agreementText, closeImageview, creditBanksRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
