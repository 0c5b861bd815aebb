/*
 * Bundles the views of a card: a MaterialCardView root holding an AppCompatButton and a TextView,
 * all passed in through the constructor and kept in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView title;

  public ActionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.title = title;
  }

  /**
   * Satisfies ViewBinding by handing back the card root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
