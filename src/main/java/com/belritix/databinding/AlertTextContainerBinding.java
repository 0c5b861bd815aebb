/*
 * Gives typed access to a title and a message text view under a LinearLayout root. It can be
 * created by inflating alert_text_container or by binding a view that already exists, such as the
 * textContainer include used by the dialog bindings. bind throws if either view is absent.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;
import com.belritix.inAppNotification.view.component.text.Text;

import androidx.viewbinding.ViewBinding;

public final class AlertTextContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Text message;

  @NonNull
  public final Text title;

  private AlertTextContainerBinding(@NonNull LinearLayout rootView, @NonNull Text message,
      @NonNull Text title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTextContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is manual, so a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.alert_text_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTextContainerBinding bind(@NonNull View rootView) {
    // message is looked up before title, so if both are missing, only message is named in the
    // exception.
    int id;
    missingId: {
      id = R.id.message;
      Text message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      Text title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new AlertTextContainerBinding((LinearLayout) rootView, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
