/*
 * Holds integer identifiers for named style attributes as public constants, with no methods and no
 * other state. Each field is a compile-time constant, so Java copies its value into every class
 * that reads it, and an edited number reaches those classes only after they are recompiled.
 */
package chat.ui.res;

/**
 * Attribute identifiers
 */
public final class AttrIds {
  /**
   * indicatorColor and trackColor sit apart from the rest. trackColor, 2130970154, is one of only
   * seven values above 2130970000, along with typingIndicatorCellStyle and the five unreadMessages
   * fields.
   */
  public static final int indicatorColor = 2130969254;
  public static final int trackColor = 2130970154;

  /**
   * The 66 fields all hold distinct values but are ordered by neither value nor name, so finding a
   * number means scanning the whole class. A new field must take a number that none of them uses,
   * or two names become interchangeable to any code that compares them.
   */
  public static final int actionButtonStyle = 2130968590;
  public static final int bottomSheetStyle = 2130968725;
  public static final int bottomSheetActionTextColor = 2130968720;
  public static final int bottomSheetBackgroundColor = 2130968721;
  public static final int bottomSheetMessageTextColor = 2130968724;
  public static final int sendButtonStyle = 2130969827;
  public static final int aiDisclaimerStyle = 2130968623;
  public static final int aiDisclaimerImageColor = 2130968622;
  public static final int aiDisclaimerTextColor = 2130968624;
  public static final int attachButtonStyle = 2130968649;
  public static final int attachMenuStyle = 2130968650;
  public static final int editTextFieldStyle = 2130969070;
  public static final int editTextFieldTextAppearance = 2130969071;
  public static final int fieldShapeAppearanceOverlay = 2130969139;
  public static final int fieldStyle = 2130969140;
  public static final int fieldThemeOverlay = 2130969141;
  public static final int formButtonStyle = 2130969195;
  /**
   * The 16 fields whose names start with message hold every value from 2130969510 to 2130969525
   * exactly once, but not in listed order. For example, messageCellRadiusSize, 2130969512, comes
   * after messageTextCellStyle, 2130969525.
   */
  public static final int messageCellInboundBackgroundColor = 2130969510;
  public static final int messageCellInboundTextColor = 2130969511;
  public static final int messageLoadMoreFailedRetryTextColor = 2130969515;
  public static final int messageLoadMoreProgressBarColor = 2130969516;
  public static final int messageLoadMoreStyle = 2130969517;
  public static final int messageReceiptInboundIconColor = 2130969518;
  public static final int messageReceiptInboundLabelColor = 2130969519;
  public static final int messageReceiptOutboundFailedIconColor = 2130969520;
  public static final int messageReceiptOutboundFailedLabelColor = 2130969521;
  public static final int messageReceiptOutboundIconColor = 2130969522;
  public static final int messageReceiptOutboundLabelColor = 2130969523;
  public static final int messageReceiptStyle = 2130969524;
  public static final int messageTextCellStyle = 2130969525;
  public static final int messageCellRadiusSize = 2130969512;
  public static final int messageCellSmallRadiusSize = 2130969513;
  public static final int messageComposerStyle = 2130969514;
  /**
   * The five unreadMessages fields take the consecutive values 2130970185 to 2130970189, in name
   * order.
   */
  public static final int unreadMessagesBackgroundColor = 2130970185;
  public static final int unreadMessagesButtonsBackgroundColor = 2130970186;
  public static final int unreadMessagesLabelColor = 2130970187;
  public static final int unreadMessagesRadius = 2130970188;
  public static final int unreadMessagesStyle = 2130970189;
  /**
   * These five conversationCell fields and the seven fields in the last group together fill
   * 2130968969 to 2130968980 with no gaps. Check both groups before adding a value in that range.
   */
  public static final int conversationCellStyle = 2130968971;
  public static final int conversationCellDateTextStyle = 2130968969;
  public static final int conversationCellShapeTextStyle = 2130968970;
  public static final int conversationCellSubtitleStyle = 2130968972;
  public static final int conversationCellTitleStyle = 2130968973;
  public static final int connectionBannerAnimationDuration = 2130968939;
  public static final int connectionBannerRadius = 2130968940;
  public static final int connectionBannerStyle = 2130968941;
  public static final int loadingIndicatorStyle = 2130969410;
  /**
   * The six quickReplyOption fields run from 2130969722 to 2130969727 in the same order as their
   * names.
   */
  public static final int quickReplyOptionRadius = 2130969722;
  public static final int quickReplyOptionStrokeColor = 2130969723;
  public static final int quickReplyOptionStrokeWidth = 2130969724;
  public static final int quickReplyOptionStyle = 2130969725;
  public static final int quickReplyOptionTextColor = 2130969726;
  public static final int quickReplyOptionTextSize = 2130969727;
  public static final int itemStyle = 2130969289;
  public static final int itemSubtitleColor = 2130969290;
  public static final int itemTitleColor = 2130969296;
  public static final int typingIndicatorCellStyle = 2130970175;

  /**
   * This group is set off by a blank line, yet its values interleave with the conversationCell
   * group. conversationHeaderArrowBackColor, 2130968974, directly follows
   * conversationCellTitleStyle, 2130968973.
   */
  public static final int conversationHeaderStyle = 2130968976;
  public static final int conversationHeaderTitleStyle = 2130968977;
  public static final int conversationsListRetryErrorDrawableColor = 2130968978;
  public static final int conversationHeaderDescriptionStyle = 2130968975;
  public static final int conversationHeaderArrowBackColor = 2130968974;
  public static final int conversationsListRetryErrorSubtitleStyle = 2130968979;
  public static final int conversationsListRetryErrorTitleStyle = 2130968980;
}
