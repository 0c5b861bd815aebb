/*
 * Holds the views of a card item: a MaterialCardView root and, inside it, three TextViews, three
 * ImageViews and a ConstraintLayout Group. Only the constructor fills the fields, so callers must
 * find the views and pass them in this order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView title;

  /**
   * A Group draws nothing itself; it sets visibility for the views it references, so one call can
   * show or hide several card views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView price;

  public ItemCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView title,
      @NonNull Group group, @NonNull ImageView image, @NonNull ImageView badge,
      @NonNull TextView subtitle, @NonNull ImageView arrow, @NonNull TextView price) {
    this.root = rootView;
    this.title = title;
    this.group = group;
    this.image = image;
    this.badge = badge;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.price = price;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
