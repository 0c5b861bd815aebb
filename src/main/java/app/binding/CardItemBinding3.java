package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a CardView.
 */
public final class CardItemBinding3 implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Only the root is kept; the card and text views passed in are dropped, so callers must look
   * them up through the root.
   */
  public CardItemBinding3(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull TextView textView) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
