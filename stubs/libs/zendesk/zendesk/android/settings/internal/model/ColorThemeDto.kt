// Stands in for the Zendesk SDK's settings model (zendesk.android.settings.internal.model, part of
// the refused zendesk.messaging:messaging-android): one theme's colours as the SDK's settings
// service sends them, "#RRGGBB" strings.
package zendesk.android.settings.internal.model

class ColorThemeDto(
    val primaryColor: String,
    val onPrimaryColor: String,
    val messageColor: String,
    val onMessageColor: String,
    val actionColor: String,
    val onActionColor: String,
    val inboundMessageColor: String,
    val systemMessageColor: String,
    val backgroundColor: String,
    val onBackgroundColor: String,
    val elevatedColor: String,
    val notifyColor: String,
    val successColor: String,
    val dangerColor: String,
    val onDangerColor: String,
    val disabledColor: String,
    val iconColor: String,
    val actionBackgroundColor: String,
    val onActionBackgroundColor: String,
)
