/*
 * Turns an inflated sticker item view into a binding by looking up fifteen child views by id,
 * keeping nine of them in fields and checking the other six only for presence. bind walks the ids
 * in a fixed order and breaks out of a labeled block at the first miss. That miss is reported by
 * resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import androidx.viewbinding.ViewBinding;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final RadioButton checkedRadio;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final PdsButton selectButton;

  @NonNull
  public final MaterialCardView showCaseCard;

  @NonNull
  public final TextView stickerText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView timeText;

  public StickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull TextView availableText, @NonNull RadioButton checkedRadio,
      @NonNull ImageView closeImage, @NonNull PdsButton selectButton,
      @NonNull MaterialCardView showCaseCard, @NonNull TextView stickerText,
      @NonNull TextView storeText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.availableText = availableText;
    this.checkedRadio = checkedRadio;
    this.closeImage = closeImage;
    this.selectButton = selectButton;
    this.showCaseCard = showCaseCard;
    this.stickerText = stickerText;
    this.storeText = storeText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one on success. Each required child
   * is searched for under it, and the lookup yields null if the view is absent.
   */
  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.address;
      TextView addressText = ViewBindings.findChildViewById(rootView, R.id.address);
      if (addressText == null) {
        break missingId;
      }

      // The view with id available is only checked for existence; the availableText field is
      // filled from the availableDate view below.
      id = R.id.available;
      TextView available = ViewBindings.findChildViewById(rootView, R.id.available);
      if (available == null) {
        break missingId;
      }

      id = R.id.availableDate;
      TextView availableText = ViewBindings.findChildViewById(rootView, R.id.availableDate);
      if (availableText == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.checked;
      RadioButton checkedRadio = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.checked);
      if (checkedRadio == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.close);
      if (closeImage == null) {
        break missingId;
      }

      // Guideline and Barrier are ConstraintLayout helpers that only position other views. They
      // are required here but never stored, so deleting either from the layout makes bind throw.
      id = R.id.guideline_sticker;
      Guideline guidelineSticker = ViewBindings.findChildViewById(rootView, R.id.guideline_sticker);
      if (guidelineSticker == null) {
        break missingId;
      }

      // icClock, location and price are likewise looked up only to confirm they exist, and are
      // then dropped.
      id = R.id.icClock;
      ImageView icClock = ViewBindings.findChildViewById(rootView, R.id.icClock);
      if (icClock == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, R.id.location);
      if (location == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      // select must be a PdsButton and showCase a MaterialCardView. The generic lookup result is
      // cast to the declared type on assignment, so a different view class there fails with a
      // ClassCastException.
      id = R.id.select;
      PdsButton selectButton = ViewBindings.findChildViewById(rootView, R.id.select);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.showCase;
      MaterialCardView showCaseCard = ViewBindings.findChildViewById(rootView, R.id.showCase);
      if (showCaseCard == null) {
        break missingId;
      }

      id = R.id.sticker_text_view;
      TextView stickerText = ViewBindings.findChildViewById(rootView, R.id.sticker_text_view);
      if (stickerText == null) {
        break missingId;
      }

      id = R.id.stickersBarrier;
      Barrier stickersBarrier = ViewBindings.findChildViewById(rootView, R.id.stickersBarrier);
      if (stickersBarrier == null) {
        break missingId;
      }

      id = R.id.store;
      TextView storeText = ViewBindings.findChildViewById(rootView, R.id.store);
      if (storeText == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.time);
      if (timeText == null) {
        break missingId;
      }

      // Arguments follow the constructor order; for example, the availableDate view goes into
      // availableText and the select view into selectButton.
      return new StickerItemBinding((ConstraintLayout) rootView, addressText, availableText,
          checkedRadio, closeImage, selectButton, showCaseCard, stickerText, storeText, timeText);
    }
    // This is reached only via break, with id holding the last id tried; for instance, a missing
    // store view produces a message ending in id/store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
