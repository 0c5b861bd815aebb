/*
 * Gathers a form's views under a LinearLayout root: a PdsInputLayout, a MaterialCheckBox, a
 * PdsButton, a ComposeView, a toolbar TextView and two nested bindings, SmsInputBinding and
 * ProgressLayoutBinding. The constructor takes all eight in field order and stores them unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

public final class CheckoutFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PdsButton actionButton;

  @NonNull
  public final MaterialCheckBox agreeCheckbox;

  @NonNull
  public final PdsInputLayout firstInput;

  /**
   * A nested SmsInputBinding rather than a View; the views inside belong to that class.
   */
  @NonNull
  public final SmsInputBinding formList;

  @NonNull
  public final ProgressLayoutBinding lotieView;

  @NonNull
  public final ComposeView priceView;

  @NonNull
  public final TextView titleToolbar;

  /**
   * Arguments follow the field declaration order, with rootView first.
   */
  public CheckoutFormBinding(@NonNull LinearLayout rootView, @NonNull PdsButton actionButton,
      @NonNull MaterialCheckBox agreeCheckbox, @NonNull PdsInputLayout firstInput,
      @NonNull SmsInputBinding formList, @NonNull ProgressLayoutBinding lotieView,
      @NonNull ComposeView priceView, @NonNull TextView titleToolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.agreeCheckbox = agreeCheckbox;
    this.firstInput = firstInput;
    this.formList = formList;
    this.lotieView = lotieView;
    this.priceView = priceView;
    this.titleToolbar = titleToolbar;
  }

  /**
   * Returns the LinearLayout root for ViewBinding callers.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
