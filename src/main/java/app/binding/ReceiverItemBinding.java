/*
 * Creates references to a selectable list item: a MaterialCardView root with a RadioButton, an
 * edit ImageView and two TextViews. Both inflate methods funnel into the two-argument inflate,
 * which always inflates detached, then looks up the four children by id and either returns a
 * binding or throws, naming the first missing id. The three-argument form adds the root to the
 * parent afterwards when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import kz.lanvotia.mobile.R;

public final class ReceiverItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RadioButton checked;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public ReceiverItemBinding(@NonNull MaterialCardView rootView, @NonNull RadioButton checked,
      @NonNull ImageView edit, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.checked = checked;
    this.edit = edit;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * The usual three-argument form: inflates, then attaches to parent when asked.
   */
  @NonNull
  public static ReceiverItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    ReceiverItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  /**
   * This form never attaches; passing parent only lets the inflater build the root's layout params
   * from it.
   */
  @NonNull
  public static ReceiverItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_receiver, parent, false);
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Lookups run in the order checked, edit, subTitle, title; when several are missing, only
      // the first one in this order is reported.
      id = com.appsflyer.R.id.checked;
      RadioButton checked = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.checked);
      if (checked == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.edit);
      if (edit == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subTitle);
      if (subTitle == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires item_receiver's root to be a MaterialCardView; any other root type
      // throws ClassCastException here.
      return new ReceiverItemBinding((MaterialCardView) rootView, checked, edit, subTitle, title);
    }
    // getResourceName gives the package:type/name string of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
