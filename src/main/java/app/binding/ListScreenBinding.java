/*
 * Holds a list screen's views: a title, a RecyclerView, a header ImageView and a PdsButton under a
 * ConstraintLayout root.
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

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PdsButton actionButton;

  @NonNull
  public final ImageView headerImage;

  /**
   * Typed as RecyclerView, so it needs an adapter and a layout manager like any RecyclerView
   * before it shows items.
   */
  @NonNull
  public final RecyclerView listComposeView;

  @NonNull
  public final TextView title;

  /**
   * After the root, the parameters run title, list, image, button, which is the reverse of the
   * field order.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView listComposeView, @NonNull ImageView headerImage,
      @NonNull PdsButton actionButton) {
    this.rootView = rootView;
    this.title = title;
    this.listComposeView = listComposeView;
    this.headerImage = headerImage;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
