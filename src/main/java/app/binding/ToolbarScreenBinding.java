/*
 * Stores the views of a scrolling screen rooted in a NestedScrollView: a Toolbar, an icon, title
 * and description texts, a PdsButton, and an included layout kept as a ReviewItemBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import androidx.viewbinding.ViewBinding;

public final class ToolbarScreenBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * toolbarInclude is a nested binding, so the included layout's views are reached through its own
   * fields and its root through toolbarInclude.getRoot().
   */
  @NonNull
  public final ReviewItemBinding toolbarInclude;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PdsButton actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public ToolbarScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull ReviewItemBinding toolbarInclude, @NonNull Toolbar toolbar,
      @NonNull PdsButton actionButton, @NonNull TextView descriptionText,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
