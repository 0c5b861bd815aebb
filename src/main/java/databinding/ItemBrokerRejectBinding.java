package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_broker_reject: its root and the child views that the code reaches.
 */
public final class ItemBrokerRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bank;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialCardView rejectContainer;

  @NonNull
  public final TextView rejectedText;

  public ItemBrokerRejectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bank,
      @NonNull ImageView icon,
      @NonNull TextView info,
      @NonNull ImageView logo,
      @NonNull MaterialCardView rejectContainer,
      @NonNull TextView rejectedText) {
    this.rootView = rootView;
    this.bank = bank;
    this.icon = icon;
    this.info = info;
    this.logo = logo;
    this.rejectContainer = rejectContainer;
    this.rejectedText = rejectedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrokerRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrokerRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_broker_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokerRejectBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.rejectContainer;
      MaterialCardView rejectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rejectContainer == null) {
        break missingId;
      }
      id = R.id.rejectedText;
      TextView rejectedText = ViewBindings.findChildViewById(rootView, id);
      if (rejectedText == null) {
        break missingId;
      }
      return new ItemBrokerRejectBinding((ConstraintLayout) rootView, bank, icon, info, logo, rejectContainer, rejectedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
