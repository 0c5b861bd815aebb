/*
 * Holds the views of a scrolling form rooted in a NestedScrollView: a phone input, a RadioGroup
 * with three RadioButtons, an agreement checkbox, an info card, texts, a submit button, and two
 * included sections kept as their own bindings. The constructor only stores what it is given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button submitButton;

  /**
   * The three RadioButtons are held individually as well as through optionGroup. A RadioGroup
   * keeps at most one of its direct RadioButton children checked, so if these are direct children,
   * checking one through its field clears the others.
   */
  @NonNull
  public final RadioButton optionOneRadio;

  @NonNull
  public final RadioButton optionTwoRadio;

  @NonNull
  public final RadioButton optionThreeRadio;

  @NonNull
  public final MaterialCheckBox agreeCheckBox;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final PdsInputLayout phoneInput;

  /**
   * smsSection and cardSection are nested bindings for included layouts. Their views are reached
   * one level down, for example smsSection.smsInput, and their roots through getRoot().
   */
  @NonNull
  public final SmsInputBinding smsSection;

  @NonNull
  public final ProgressLayoutBinding cardSection;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  public ScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull Button submitButton,
      @NonNull RadioButton optionOneRadio, @NonNull RadioButton optionTwoRadio,
      @NonNull RadioButton optionThreeRadio, @NonNull MaterialCheckBox agreeCheckBox,
      @NonNull MaterialCardView infoCard, @NonNull PdsInputLayout phoneInput,
      @NonNull SmsInputBinding smsSection, @NonNull ProgressLayoutBinding cardSection,
      @NonNull RadioGroup optionGroup, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.optionOneRadio = optionOneRadio;
    this.optionTwoRadio = optionTwoRadio;
    this.optionThreeRadio = optionThreeRadio;
    this.agreeCheckBox = agreeCheckBox;
    this.infoCard = infoCard;
    this.phoneInput = phoneInput;
    this.smsSection = smsSection;
    this.cardSection = cardSection;
    this.optionGroup = optionGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
