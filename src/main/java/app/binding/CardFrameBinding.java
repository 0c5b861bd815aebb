package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a CardView root holding a FrameLayout and a title text.
 */
public final class CardFrameBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView title;

  /**
   * The views are stored without checks; the caller must pass views from the same inflated layout.
   */
  public CardFrameBinding(@NonNull CardView rootView, @NonNull FrameLayout frame,
      @NonNull TextView title) {
    this.root = rootView;
    this.frame = frame;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
