/*
 * Holds a layout's root ConstraintLayout together with one Button and one TextView, so callers
 * reach those views through fields; the constructor only stores the references it is given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text;

  public ButtonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView text) {
    this.root = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
