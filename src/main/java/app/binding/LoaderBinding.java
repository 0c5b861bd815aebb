/*
 * Checks a loader layout's views by id under an inflated ConstraintLayout root and builds a
 * binding, throwing a NullPointerException that names the first missing id. bind finds the loader
 * Group and the included error layout, builds an ErrorLayoutBinding from four children of that
 * include, then checks for a progress bar and two texts. Only the Group and the error binding are
 * kept; the other three views are looked up just to prove they exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import kz.lanvotia.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupLoader;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  public LoaderBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLoader,
      @NonNull ErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.groupLoader = groupLoader;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported by name.
    int id;
    // In this labeled block, every failed lookup breaks out with id set to the view just tried.
    // That skips the return and falls through to the throw below.
    missingId: {
      id = R.id.group_loader;
      Group groupLoader = ViewBindings.findChildViewById(rootView, R.id.group_loader);
      if (groupLoader == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, R.id.layout_error);
      if (layoutError == null) {
        break missingId;
      }

      // Children of the included error layout are reported against that layout.
      int errorId;
      missingErrorId: {
        errorId = R.id.iv_error;
        ImageView ivError = ViewBindings.findChildViewById(layoutError, R.id.iv_error);
        if (ivError == null) {
          break missingErrorId;
        }

        errorId = R.id.tv_error_title;
        TextView tvErrorTitle = ViewBindings.findChildViewById(layoutError, R.id.tv_error_title);
        if (tvErrorTitle == null) {
          break missingErrorId;
        }

        errorId = R.id.tv_pass_verification;
        TextView tvPassVerification =
            ViewBindings.findChildViewById(layoutError, R.id.tv_pass_verification);
        if (tvPassVerification == null) {
          break missingErrorId;
        }

        errorId = R.id.tv_payment_methods;
        TextView tvPaymentMethods = ViewBindings.findChildViewById(layoutError, R.id.tv_payment_methods);
        if (tvPaymentMethods == null) {
          break missingErrorId;
        }

        // The include's root is cast to ConstraintLayout, so the error layout must have that root
        // type.
        ErrorLayoutBinding errorLayout = new ErrorLayoutBinding((ConstraintLayout) layoutError,
            ivError, tvErrorTitle, tvPassVerification, tvPaymentMethods);

        // These three lookups run only after the error layout is complete. They break to the outer
        // label, so their absence is reported against rootView's resources, not layoutError's.
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.tv_loader_title;
        TextView tvLoaderTitle = ViewBindings.findChildViewById(rootView, R.id.tv_loader_title);
        if (tvLoaderTitle == null) {
          break missingId;
        }

        id = R.id.tv_loader_waiting_time;
        TextView tvLoaderWaitingTime =
            ViewBindings.findChildViewById(rootView, R.id.tv_loader_waiting_time);
        if (tvLoaderWaitingTime == null) {
          break missingId;
        }

        return new LoaderBinding((ConstraintLayout) rootView, groupLoader, errorLayout);
      }
      String missingErrorId = layoutError.getResources().getResourceName(errorId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingErrorId));
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // loader group yields a message ending in id/group_loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
