/*
 * Binds a layout whose root CardView is also the sticker card, giving access to the sticker
 * TextView inside it; bind fails fast with a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

public final class CardItemBinding3 implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final CardView cvSticker;

  @NonNull
  public final TextView tvSticker;

  public CardItemBinding3(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull TextView textView) {
    this.root = root;
    this.cvSticker = cardView;
    this.tvSticker = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // The card is the layout's root (cv_sticker); only the text is looked up.
    int id = R.id.tv_sticker;
    TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
    if (tvSticker == null) {
      // The int id is turned into its full resource name (package, type and entry), so the message
      // names the view rather than printing a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The same root is passed for both root and cvSticker, so the two fields always refer to one
    // view.
    return new CardItemBinding3((CardView) rootView, (CardView) rootView, tvSticker);
  }
}
