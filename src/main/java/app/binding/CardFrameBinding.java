/*
 * Inflates layout card_frame and wraps its CardView root with the FrameLayout and TextView found
 * inside it. inflate always inflates detached, attaches by hand when asked, then hands the view to
 * bind, which does the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import kz.lanvotia.mobile.R;

public final class CardFrameBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView title;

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

  /** Inflates layout/card_frame. */
  @NonNull
  public static CardFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach and
    // happens at most once.
    View root = inflater.inflate(R.layout.card_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFrameBinding bind(@NonNull View rootView) {
    // The root is cast to CardView, and the two lookup results go to the constructor as found,
    // with no check for a missing id.
    return new CardFrameBinding((CardView) rootView, rootView.findViewById(R.id.frame),
        rootView.findViewById(R.id.title));
  }
}
