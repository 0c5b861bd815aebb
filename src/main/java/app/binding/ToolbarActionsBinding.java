/*
 * Holds a toolbar row's views under a ConstraintLayout root: a PdsButton, an ImageButton, and
 * title and sub-text TextViews, passed in field order and stored unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class ToolbarActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PdsButton buttonToolbar;

  @NonNull
  public final ImageButton ibToolbar;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleTv;

  /**
   * subText and titleTv share the TextView type and come in that order, subText first; swapping
   * them compiles but exchanges the two labels.
   */
  public ToolbarActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdsButton buttonToolbar, @NonNull ImageButton ibToolbar, @NonNull TextView subText,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonToolbar = buttonToolbar;
    this.ibToolbar = ibToolbar;
    this.subText = subText;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
