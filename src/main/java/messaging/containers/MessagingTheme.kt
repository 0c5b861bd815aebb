package messaging.containers

import messaging.settings.ColorTheme

/** The messaging screens' colours; DEFAULT keeps each view's own. */
data class MessagingTheme(val colorTheme: ColorTheme? = null) {
    companion object {
        val DEFAULT = MessagingTheme()
    }
}
