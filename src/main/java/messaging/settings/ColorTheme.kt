package messaging.settings

/** The colours of the messaging screens for one theme (light or dark), as "#RRGGBB" strings. */
data class ColorTheme(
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
