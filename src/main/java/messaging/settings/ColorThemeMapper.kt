/*
 * Maps a settings color theme DTO to the ColorTheme model, passing its nineteen color properties
 * straight through.
 */
package messaging.settings

import zendesk.android.settings.internal.model.ColorThemeDto

/**
 * Arguments are passed by position, so their order must match the ColorTheme
 * constructor.
 */
fun ColorThemeDto.toColorTheme(): ColorTheme {
    // No value is converted or checked, so each DTO color reaches the theme exactly as received.
    return ColorTheme(
        primaryColor,
        onPrimaryColor,
        messageColor,
        onMessageColor,
        actionColor,
        onActionColor,
        inboundMessageColor,
        systemMessageColor,
        backgroundColor,
        onBackgroundColor,
        elevatedColor,
        notifyColor,
        successColor,
        dangerColor,
        onDangerColor,
        disabledColor,
        iconColor,
        actionBackgroundColor,
        onActionBackgroundColor
    )
}
