/*
 * Gives typed access to a notification-style layout under a LinearLayout root. It holds title and
 * body text, small and large images, an icon, an expand arrow, a loading progress bar, a retry
 * text view, and an action row with two action texts. inflate creates custom_notification and then
 * calls bind. bind looks up all twelve children in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names it.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;

import androidx.viewbinding.ViewBinding;

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * action1 and action2 are plain TextViews looked up from the whole layout. Whether they sit
   * inside actionContainer is decided by the layout, not by this class.
   */
  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action2;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final ImageView largeImage;

  /**
   * Stored like every other field. bind only requires that the view exists, whatever its
   * visibility.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView title;

  private CustomNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView action1,
      @NonNull TextView action2, @NonNull LinearLayout actionContainer, @NonNull TextView body,
      @NonNull LinearLayout contentContainer, @NonNull ImageView expandArrow,
      @NonNull ImageView largeImage, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView notificationIcon, @NonNull TextView retryButton,
      @NonNull ImageView smallImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.actionContainer = actionContainer;
    this.body = body;
    this.contentContainer = contentContainer;
    this.expandArrow = expandArrow;
    this.largeImage = largeImage;
    this.loadingProgressBar = loadingProgressBar;
    this.notificationIcon = notificationIcon;
    this.retryButton = retryButton;
    this.smallImage = smallImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Because the children are checked in the order written, a
    // layout missing both body and title reports only body.
    int id;
    missingId: {
      id = R.id.action1;
      TextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      TextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.largeImage;
      ImageView largeImage = ViewBindings.findChildViewById(rootView, id);
      if (largeImage == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The resource id is notification_icon, but the field it fills is notificationIcon. Changing
      // either name in the layout needs this lookup changed too.
      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.smallImage;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All twelve lookups have succeeded at this point. The cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new CustomNotificationBinding((LinearLayout) rootView, action1, action2,
          actionContainer, body, contentContainer, expandArrow, largeImage, loadingProgressBar,
          notificationIcon, retryButton, smallImage, title);
    }
    // Reached only by a break. getResourceName turns the recorded id into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
