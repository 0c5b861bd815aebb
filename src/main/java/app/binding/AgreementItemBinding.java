package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/agreement_item: its root and the child views that the code reaches.
 */
public final class AgreementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankImageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CheckBox selectedCheckbox;

  @NonNull
  public final TextView urlTextView;

  public AgreementItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bankImageView,
      @NonNull LinearLayout container,
      @NonNull TextView nameTextView,
      @NonNull CheckBox selectedCheckbox,
      @NonNull TextView urlTextView) {
    this.rootView = rootView;
    this.bankImageView = bankImageView;
    this.container = container;
    this.nameTextView = nameTextView;
    this.selectedCheckbox = selectedCheckbox;
    this.urlTextView = urlTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.agreement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bank_image_view;
      ImageView bankImageView = ViewBindings.findChildViewById(rootView, id);
      if (bankImageView == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }
      id = R.id.selected_checkbox;
      CheckBox selectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }
      id = R.id.url_text_view;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }
      return new AgreementItemBinding((LinearLayout) rootView, bankImageView, container, nameTextView, selectedCheckbox, urlTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
