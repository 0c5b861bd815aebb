/*
 * Holds the views of a ConstraintLayout screen with three CheckBox widgets, a PdsButton action and
 * a ComposeView; the caller locates each view and passes all six to the constructor in the order
 * declared.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class CheckboxListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PdsButton action;

  @NonNull
  public final CheckBox firstCheckbox;

  @NonNull
  public final CheckBox listOfSubtitles;

  @NonNull
  public final CheckBox listOfSubtitles2;

  @NonNull
  public final ComposeView sms;

  /**
   * The three CheckBox arguments share a type, so passing them in the wrong order compiles but
   * binds the wrong boxes.
   */
  public CheckboxListBinding(@NonNull ConstraintLayout rootView, @NonNull PdsButton action,
      @NonNull CheckBox firstCheckbox, @NonNull CheckBox listOfSubtitles,
      @NonNull CheckBox listOfSubtitles2, @NonNull ComposeView sms) {
    this.rootView = rootView;
    this.action = action;
    this.firstCheckbox = firstCheckbox;
    this.listOfSubtitles = listOfSubtitles;
    this.listOfSubtitles2 = listOfSubtitles2;
    this.sms = sms;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
