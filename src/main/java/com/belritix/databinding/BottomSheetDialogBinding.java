/*
 * Binds the same set of children as the alert dialog under a FrameLayout root: a background image,
 * a close button, an image container, and nested text and button bindings. inflate creates
 * bottom_sheet_dialog and hands its root to bind. bind walks the children in a fixed order and
 * builds each nested binding as soon as its included view is found. Any missing view, at the top
 * level or inside a nested binding, ends the bind with a NullPointerException naming it.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;
import com.belritix.inAppNotification.view.component.button.ImageButton;
import com.belritix.inAppNotification.view.component.image.ImageView;

import androidx.viewbinding.ViewBinding;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * Built from the included buttonContainer view, so its accept and decline buttons are reached
   * through this field.
   */
  @NonNull
  public final AlertButtonContainerBinding buttonContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AlertTextContainerBinding textContainer;

  private BottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImageView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is manual, so a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the exception reports the first view that could
    // not be found.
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
      // This nested bind throws by itself if a button or card is missing, so closeButton and the
      // later views are not checked in that case.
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
      // The included text view must be a LinearLayout with message and title children, or this
      // nested bind throws.
      AlertTextContainerBinding binding_textContainer = AlertTextContainerBinding.bind(textContainer);

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new BottomSheetDialogBinding((FrameLayout) rootView, backgroundImageView,
          binding_buttonContainer, closeButton, imageContainer, binding_textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
