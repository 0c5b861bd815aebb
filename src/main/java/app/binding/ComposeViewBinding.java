/*
 * Inflates layout compose_view, whose root is itself a ComposeView, and wraps it; there is no
 * attach option, so the caller must add getRoot to a parent itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.R;

public final class ComposeViewBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  public ComposeViewBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
      View root = inflater.inflate(R.layout.compose_view, parent, false);
    // A null inflate result becomes a NullPointerException with the message "rootView" before the
    // cast to ComposeView is tried.
    if (root == null) {
    throw new NullPointerException("rootView");
  }

      return new ComposeViewBinding((ComposeView) root);
  }
}
