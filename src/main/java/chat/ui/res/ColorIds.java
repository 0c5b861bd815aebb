/*
 * Declares named color identifiers as public int constants and nothing else, and callers read the
 * fields directly. As compile-time constants, their values are copied into the classes that read
 * them, so a changed number reaches those classes only after they are recompiled.
 */
package chat.ui.res;

public final class ColorIds {

  /**
   * The 14 fields in this group hold distinct values between 2131099715 and 2131099733. The values
   * 2131099718, 2131099721, 2131099722, 2131099729 and 2131099731 are not used.
   */
  public static final int colorElevated = 2131099719;
  public static final int colorToolbarIntermediary = 2131099733;
  public static final int colorOnActionBackground = 2131099725;
  public static final int colorOnBackground = 2131099726;
  public static final int colorActionDefault = 2131099716;
  public static final int colorBackground = 2131099717;
  public static final int colorAccent = 2131099715;
  public static final int colorPrimary = 2131099728;
  public static final int colorPrimaryVariant = 2131099730;
  public static final int colorNotify = 2131099724;
  public static final int colorOnDanger = 2131099727;
  public static final int colorSuccess = 2131099732;
  public static final int colorLabel = 2131099723;
  public static final int colorError = 2131099720;

  /**
   * The 32 zuia and zma fields below hold distinct values from 2131100663 to 2131100717. The zma
   * names are mixed in among the zuia ones rather than kept apart. Values such as 2131100699 and
   * 2131100705 to 2131100707 are not used here.
   */
  public static final int zuia_skeleton_loader_dark = 2131100716;
  public static final int zuia_skeleton_loader_light = 2131100717;
  public static final int zuia_arrow_back = 2131100688;
  public static final int zuia_color_transparent = 2131100712;
  public static final int zuia_color_red_65p = 2131100709;
  public static final int zuia_color_bottom_sheet_action_text = 2131100696;
  public static final int zma_color_notify_light = 2131100674;
  public static final int zma_color_notify_dark = 2131100673;
  public static final int zma_color_on_danger_dark = 2131100679;
  public static final int zma_color_on_danger_light = 2131100680;
  public static final int zma_color_shadow = 2131100684;
  public static final int zuia_color_blue_dark = 2131100695;
  public static final int zuia_color_bottom_sheet_background = 2131100697;
  public static final int zuia_color_bottom_sheet_error_text = 2131100698;
  public static final int zuia_color_gray_500 = 2131100700;
  public static final int zuia_color_gray_light = 2131100701;
  public static final int zma_color_gray = 2131100663;
  public static final int zuia_color_green = 2131100702;
  public static final int zuia_color_green_dark = 2131100703;
  public static final int zuia_color_green_medium_dark = 2131100704;
  public static final int zuia_color_black_12p = 2131100690;
  public static final int zuia_color_black_38p = 2131100691;
  public static final int zuia_color_black_4p = 2131100692;
  public static final int zuia_color_black_60p = 2131100693;
  public static final int zuia_color_black_65p = 2131100694;
  public static final int zuia_color_black = 2131100689;
  public static final int zuia_color_red = 2131100708;
  public static final int zuia_color_white = 2131100713;
  public static final int zuia_color_white_92p = 2131100714;
  public static final int zuia_color_white_medium = 2131100715;
  /**
   * The light toolbar field is listed first, even though the dark one has the lower value:
   * 2131100710 against 2131100711.
   */
  public static final int zuia_color_toolbar_intermediary_light = 2131100711;
  public static final int zuia_color_toolbar_intermediary_dark = 2131100710;
}
