package kz.lanvotia.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import kz.lanvotia.auth.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/fragment_unauthorized: its root and the child views that the code reaches.
 */
public final class FragmentUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ComposeView button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final PdsInputLayout etPassword;

  @NonNull
  public final ComposeView helpLine;

  @NonNull
  public final ComposeView phone;

  @NonNull
  public final ComposeView policy;

  @NonNull
  public final TextView register;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView btnEnterPassword;

  public FragmentUnauthorizedBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView button,
      @NonNull ImageView close,
      @NonNull PdsInputLayout etPassword,
      @NonNull ComposeView helpLine,
      @NonNull ComposeView phone,
      @NonNull ComposeView policy,
      @NonNull TextView register,
      @NonNull ComposeView toolbar,
      @NonNull TextView tvForgotPassword, @NonNull ProgressBar progress,
      @NonNull LinearLayout llPassword, @NonNull TextView btnEnterPassword) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.etPassword = etPassword;
    this.helpLine = helpLine;
    this.phone = phone;
    this.policy = policy;
    this.register = register;
    this.toolbar = toolbar;
    this.tvForgotPassword = tvForgotPassword;
    this.progress = progress;
    this.llPassword = llPassword;
    this.btnEnterPassword = btnEnterPassword;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnauthorizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnauthorizedBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button;
      ComposeView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.et_password;
      PdsInputLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.helpLine;
      ComposeView helpLine = ViewBindings.findChildViewById(rootView, id);
      if (helpLine == null) {
        break missingId;
      }
      id = R.id.phone;
      ComposeView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      id = R.id.policy;
      ComposeView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }
      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }
      id = R.id.btn_enter_password;
      TextView btnEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPassword == null) {
        break missingId;
      }
      return new FragmentUnauthorizedBinding((MaterialCardView) rootView, button, close, etPassword, helpLine, phone, policy, register, toolbar,
          tvForgotPassword, progress, llPassword, btnEnterPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
