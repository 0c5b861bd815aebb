/*
 * Inflates layout compose_item into a LinearLayout root and finds the ComposeView cvProduct inside
 * it, throwing a NullPointerException that names the id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ComposeItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComposeView compose;

  public ComposeItemBinding2(@NonNull LinearLayout rootView, @NonNull ComposeView compose) {
    this.root = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ComposeItemBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
      // Inflated with attachToRoot false and no option to attach, so the caller must add the root
      // to parent; parent only supplies layout params.
      View root = inflater.inflate(R.layout.compose_item, parent, false);
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still set to the view that was missing.
    missingId: {
      id = R.id.cvProduct;
      ComposeView compose = (ComposeView) ViewBindings.findChildViewById(root, R.id.cvProduct);
      if (compose == null) {
        break missingId;
      }

      return new ComposeItemBinding2((LinearLayout) root, compose);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
