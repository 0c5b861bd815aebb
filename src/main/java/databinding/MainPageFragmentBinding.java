package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/main_page_fragment: its root and the child views that the code reaches.
 */
public final class MainPageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeView cvMainSearchProducts;

  @NonNull
  public final LottieAnimationView lavLogo;

  @NonNull
  public final RecyclerView mainPageRecycler;

  @NonNull
  public final SwipeRefreshLayout srlRefresher;

  public MainPageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close,
      @NonNull ComposeView cvMainSearchProducts,
      @NonNull LottieAnimationView lavLogo,
      @NonNull RecyclerView mainPageRecycler,
      @NonNull SwipeRefreshLayout srlRefresher) {
    this.rootView = rootView;
    this.close = close;
    this.cvMainSearchProducts = cvMainSearchProducts;
    this.lavLogo = lavLogo;
    this.mainPageRecycler = mainPageRecycler;
    this.srlRefresher = srlRefresher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.cv_main_search_products;
      ComposeView cvMainSearchProducts = ViewBindings.findChildViewById(rootView, id);
      if (cvMainSearchProducts == null) {
        break missingId;
      }
      id = R.id.lav_logo;
      LottieAnimationView lavLogo = ViewBindings.findChildViewById(rootView, id);
      if (lavLogo == null) {
        break missingId;
      }
      id = R.id.main_page_recycler;
      RecyclerView mainPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainPageRecycler == null) {
        break missingId;
      }
      id = R.id.srl_refresher;
      SwipeRefreshLayout srlRefresher = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresher == null) {
        break missingId;
      }
      return new MainPageFragmentBinding((LinearLayout) rootView, close, cvMainSearchProducts, lavLogo, mainPageRecycler, srlRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
