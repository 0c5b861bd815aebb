/*
 * Gives typed access to the accept and decline buttons and the card containers around them, all
 * found under a LinearLayout root. Both inflate overloads inflate the alert_button_container
 * layout and then call bind, which can also be used on a view that already exists. bind looks up
 * each child by id and throws if one is absent. AlertDialogBinding and BottomSheetDialogBinding
 * call bind on their included button container.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;
import com.belritix.inAppNotification.view.component.button.Button;

import androidx.viewbinding.ViewBinding;

public final class AlertButtonContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final CardView buttonAcceptContainer;

  @NonNull
  public final Button buttonDecline;

  @NonNull
  public final CardView buttonDeclineContainer;

  private AlertButtonContainerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAccept, @NonNull CardView buttonAcceptContainer,
      @NonNull Button buttonDecline, @NonNull CardView buttonDeclineContainer) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonAcceptContainer = buttonAcceptContainer;
    this.buttonDecline = buttonDecline;
    this.buttonDeclineContainer = buttonDeclineContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and the layout's
    // own root is returned. Attaching is done by hand, so if attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_button_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertButtonContainerBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress so a break can name the first missing view. For
    // example, if buttonAccept is found but buttonAcceptContainer is not, the message names
    // buttonAcceptContainer.
    int id;
    missingId: {
      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonAcceptContainer;
      CardView buttonAcceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptContainer == null) {
        break missingId;
      }

      id = R.id.buttonDecline;
      Button buttonDecline = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecline == null) {
        break missingId;
      }

      id = R.id.buttonDeclineContainer;
      CardView buttonDeclineContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeclineContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new AlertButtonContainerBinding((LinearLayout) rootView, buttonAccept,
          buttonAcceptContainer, buttonDecline, buttonDeclineContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
