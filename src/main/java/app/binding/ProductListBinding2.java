/*
 * Holds a ConstraintLayout root with a PdsButton, an ImageView, a RecyclerView and a title
 * TextView. The constructor is the only way the fields are set, so callers build the binding from
 * views they have already found and pass them in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class ProductListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PdsButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public ProductListBinding2(@NonNull ConstraintLayout rootView, @NonNull PdsButton button,
      @NonNull ImageView image, @NonNull RecyclerView list, @NonNull TextView title) {
    this.root = rootView;
    this.button = button;
    this.image = image;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
