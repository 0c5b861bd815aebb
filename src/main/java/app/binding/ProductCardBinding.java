/*
 * Holds a card with an AppCompatImageView, an AppCompatButton and a RecyclerView under a
 * MaterialCardView root, all passed in by the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView composeView;

  @NonNull
  public final AppCompatImageView imageProduct;

  /**
   * Parameters follow the order image, button, list, not the declared field order; each has a
   * distinct type, so a swap fails to compile.
   */
  public ProductCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageProduct, @NonNull AppCompatButton actionButton,
      @NonNull RecyclerView composeView) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.actionButton = actionButton;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
