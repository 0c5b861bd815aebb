package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/fragment_checkout_techno_installment_sign_contract: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutTechnoInstallmentSignContractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PdsButton btnSign;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clSignContract;

  @NonNull
  public final LayoutSignCodeBinding layoutCode;

  @NonNull
  public final NestedScrollView nsvContract;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvPromotions;

  public FragmentCheckoutTechnoInstallmentSignContractBinding(@NonNull FrameLayout rootView,
      @NonNull PdsButton btnSign,
      @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clSignContract,
      @NonNull LayoutSignCodeBinding layoutCode,
      @NonNull NestedScrollView nsvContract,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDocuments,
      @NonNull RecyclerView rvProducts,
      @NonNull RecyclerView rvPromotions) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.cbAgree = cbAgree;
    this.clSignContract = clSignContract;
    this.layoutCode = layoutCode;
    this.nsvContract = nsvContract;
    this.progressBar = progressBar;
    this.rvDocuments = rvDocuments;
    this.rvProducts = rvProducts;
    this.rvPromotions = rvPromotions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutTechnoInstallmentSignContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutTechnoInstallmentSignContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_techno_installment_sign_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutTechnoInstallmentSignContractBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_sign;
      PdsButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }
      id = R.id.cl_sign_contract;
      ConstraintLayout clSignContract = ViewBindings.findChildViewById(rootView, id);
      if (clSignContract == null) {
        break missingId;
      }
      id = R.id.layout_code;
      View layoutCodeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeView == null) {
        break missingId;
      }
      LayoutSignCodeBinding layoutCode = LayoutSignCodeBinding.bind(layoutCodeView);
      id = R.id.nsv_contract;
      NestedScrollView nsvContract = ViewBindings.findChildViewById(rootView, id);
      if (nsvContract == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rv_documents;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }
      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }
      id = R.id.rv_promotions;
      RecyclerView rvPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotions == null) {
        break missingId;
      }
      return new FragmentCheckoutTechnoInstallmentSignContractBinding((FrameLayout) rootView, btnSign, cbAgree, clSignContract, layoutCode, nsvContract, progressBar, rvDocuments, rvProducts, rvPromotions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
