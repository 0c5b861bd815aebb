/*
 * Pairs two TextViews, where the first is itself the layout's root, so getRoot returns a TextView,
 * and secondary is held beside it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView secondary;

  public TwoTextBinding(@NonNull TextView rootView, @NonNull TextView secondary) {
    this.root = rootView;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
