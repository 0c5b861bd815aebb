/*
 * Pairs a SwitchCompat with a separate TextView label in a ConstraintLayout root, so the caller
 * sets the label on labelText and reads or changes the on/off state through switchControl.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final TextView labelText;

  public SwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchControl, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.switchControl = switchControl;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
