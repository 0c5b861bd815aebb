package kz.lanvotia.welcomepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.welcomepage.R;

/**
 * Binds layout/fragment_welcome: its root and the child views that the code reaches.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton languageKazakh;

  @NonNull
  public final PdsButton languageRussian;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  public FragmentWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton languageKazakh,
      @NonNull PdsButton languageRussian,
      @NonNull TextView title1,
      @NonNull TextView title3,
      @NonNull TextView title4) {
    this.rootView = rootView;
    this.languageKazakh = languageKazakh;
    this.languageRussian = languageRussian;
    this.title1 = title1;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.languageKazakh;
      PdsButton languageKazakh = ViewBindings.findChildViewById(rootView, id);
      if (languageKazakh == null) {
        break missingId;
      }
      id = R.id.languageRussian;
      PdsButton languageRussian = ViewBindings.findChildViewById(rootView, id);
      if (languageRussian == null) {
        break missingId;
      }
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }
      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }
      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }
      return new FragmentWelcomeBinding((LinearLayout) rootView, languageKazakh, languageRussian, title1, title3, title4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
