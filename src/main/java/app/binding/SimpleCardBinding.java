/*
 * Wraps a lone CardView root with no child references; getRoot() returns that same card.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class SimpleCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public SimpleCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
