package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/unauthorized_view: its root and the child views that the code reaches.
 */
public final class UnauthorizedViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ComposeView bottomTextCv;

  @NonNull
  public final PdsButton btnEnterPassword;

  @NonNull
  public final ComposeView button;

  @NonNull
  public final PdsInputLayout etPassword;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ComposeView phone;

  @NonNull
  public final ComposeView policy;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final TextView tvForgotPassword;

  public UnauthorizedViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView bottomTextCv,
      @NonNull PdsButton btnEnterPassword,
      @NonNull ComposeView button,
      @NonNull PdsInputLayout etPassword,
      @NonNull LinearLayout llPassword,
      @NonNull ComposeView phone,
      @NonNull ComposeView policy,
      @NonNull ProgressBar progress,
      @NonNull ComposeView toolbar,
      @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.bottomTextCv = bottomTextCv;
    this.btnEnterPassword = btnEnterPassword;
    this.button = button;
    this.etPassword = etPassword;
    this.llPassword = llPassword;
    this.phone = phone;
    this.policy = policy;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnauthorizedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnauthorizedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.unauthorized_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnauthorizedViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bottom_text_cv;
      ComposeView bottomTextCv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextCv == null) {
        break missingId;
      }
      id = R.id.btn_enter_password;
      PdsButton btnEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPassword == null) {
        break missingId;
      }
      id = R.id.button;
      ComposeView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.et_password;
      PdsInputLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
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
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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
      return new UnauthorizedViewBinding((MaterialCardView) rootView, bottomTextCv, btnEnterPassword, button, etPassword, llPassword, phone, policy, progress, toolbar, tvForgotPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
