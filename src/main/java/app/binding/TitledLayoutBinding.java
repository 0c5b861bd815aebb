/*
 * Holds a title TextView and an inner ConstraintLayout alongside the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitledLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both rootView and innerLayout are ConstraintLayouts. getRoot returns rootView, so innerLayout
   * is reached only through this field.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView titleText;

  public TitledLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
