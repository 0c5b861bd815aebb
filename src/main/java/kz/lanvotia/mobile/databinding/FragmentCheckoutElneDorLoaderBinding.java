package kz.lanvotia.mobile.databinding;

import app.binding.ErrorLayoutBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_checkout_techno_installment_loader: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutElneDorLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLoader;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  public FragmentCheckoutElneDorLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLoader,
      @NonNull ErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.groupLoader = groupLoader;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutElneDorLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutElneDorLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_techno_installment_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutElneDorLoaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.group_loader;
      Group groupLoader = ViewBindings.findChildViewById(rootView, id);
      if (groupLoader == null) {
        break missingId;
      }
      id = R.id.layout_error;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);
      return new FragmentCheckoutElneDorLoaderBinding((ConstraintLayout) rootView, groupLoader, errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
