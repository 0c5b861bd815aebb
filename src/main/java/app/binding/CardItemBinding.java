/*
 * Wraps a CardView root and its close ImageView, both given to the constructor and read directly
 * through public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView close;

  public CardItemBinding(@NonNull CardView rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  /**
   * Returns the CardView for ViewBinding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
