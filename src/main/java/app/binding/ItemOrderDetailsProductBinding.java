package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.util.view.StickerView;

/**
 * Binds layout/item_order_details_product: its root and the child views that the code reaches.
 */
public final class ItemOrderDetailsProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clStickers;

  @NonNull
  public final ComposeView cvEsdKeys;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivProductIcon;

  @NonNull
  public final View presentLine;

  @NonNull
  public final StickerView stickerDigital;

  @NonNull
  public final StickerView stickerGift;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDownloadGuarantyCertificate;

  @NonNull
  public final TextView tvFirstService;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvProductQuantity;

  @NonNull
  public final TextView tvProductTitle;

  public ItemOrderDetailsProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clStickers,
      @NonNull ComposeView cvEsdKeys,
      @NonNull View dividerTop,
      @NonNull ImageView ivProductIcon,
      @NonNull View presentLine,
      @NonNull StickerView stickerDigital,
      @NonNull StickerView stickerGift,
      @NonNull TextView tvAmount,
      @NonNull TextView tvDownloadGuarantyCertificate,
      @NonNull TextView tvFirstService,
      @NonNull TextView tvOldPrice,
      @NonNull TextView tvProductQuantity,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.clStickers = clStickers;
    this.cvEsdKeys = cvEsdKeys;
    this.dividerTop = dividerTop;
    this.ivProductIcon = ivProductIcon;
    this.presentLine = presentLine;
    this.stickerDigital = stickerDigital;
    this.stickerGift = stickerGift;
    this.tvAmount = tvAmount;
    this.tvDownloadGuarantyCertificate = tvDownloadGuarantyCertificate;
    this.tvFirstService = tvFirstService;
    this.tvOldPrice = tvOldPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsProductBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.clStickers;
      LinearLayout clStickers = ViewBindings.findChildViewById(rootView, id);
      if (clStickers == null) {
        break missingId;
      }
      id = R.id.cvEsdKeys;
      ComposeView cvEsdKeys = ViewBindings.findChildViewById(rootView, id);
      if (cvEsdKeys == null) {
        break missingId;
      }
      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      id = R.id.ivProductIcon;
      ImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }
      id = R.id.presentLine;
      View presentLine = ViewBindings.findChildViewById(rootView, id);
      if (presentLine == null) {
        break missingId;
      }
      id = R.id.stickerDigital;
      StickerView stickerDigital = ViewBindings.findChildViewById(rootView, id);
      if (stickerDigital == null) {
        break missingId;
      }
      id = R.id.stickerGift;
      StickerView stickerGift = ViewBindings.findChildViewById(rootView, id);
      if (stickerGift == null) {
        break missingId;
      }
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tvDownloadGuarantyCertificate;
      TextView tvDownloadGuarantyCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadGuarantyCertificate == null) {
        break missingId;
      }
      id = R.id.tvFirstService;
      TextView tvFirstService = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstService == null) {
        break missingId;
      }
      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }
      id = R.id.tvProductQuantity;
      TextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQuantity == null) {
        break missingId;
      }
      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }
      return new ItemOrderDetailsProductBinding((LinearLayout) rootView, clStickers, cvEsdKeys, dividerTop, ivProductIcon, presentLine, stickerDigital, stickerGift, tvAmount, tvDownloadGuarantyCertificate, tvFirstService, tvOldPrice, tvProductQuantity, tvProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
