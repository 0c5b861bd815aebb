/*
 * Binds a CardView dialog: a background image, a close button, an image FrameLayout, and two
 * nested bindings for the text block and the button block. inflate creates the alert_dialog layout
 * and then calls bind. bind checks each child in a fixed order and builds the nested bindings from
 * the included views as it goes. The first view it cannot find, at either level, aborts the bind
 * with a NullPointerException.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;
import com.belritix.inAppNotification.view.component.button.ImageButton;
import com.belritix.inAppNotification.view.component.image.ImageView;

import androidx.viewbinding.ViewBinding;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * Wraps the included button container view, so its buttons are reached through this nested
   * binding rather than directly.
   */
  @NonNull
  public final AlertButtonContainerBinding buttonContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AlertTextContainerBinding textContainer;

  private AlertDialogBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImageView,
      @NonNull AlertButtonContainerBinding buttonContainer, @NonNull ImageButton closeButton,
      @NonNull FrameLayout imageContainer, @NonNull AlertTextContainerBinding textContainer) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.imageContainer = imageContainer;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it. Attaching happens below, so if
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after the block names whichever view
    // was missing first.
    int id;
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      // If the included view lacks a button or card, this nested bind throws at once, before
      // closeButton or anything after it is checked. The nested bind also requires a LinearLayout.
      AlertButtonContainerBinding binding_buttonContainer = AlertButtonContainerBinding.bind(buttonContainer);

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.textContainer;
      View textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }
      // Same nested check for the text block: it needs a LinearLayout holding title and message
      // views.
      AlertTextContainerBinding binding_textContainer = AlertTextContainerBinding.bind(textContainer);

      // Throws ClassCastException if the view passed to bind is not a CardView.
      return new AlertDialogBinding((CardView) rootView, backgroundImageView,
          binding_buttonContainer, closeButton, imageContainer, binding_textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
