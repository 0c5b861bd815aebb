/*
 * Immutable profile-block state holding names, two notification flags and a language.
 */
package app.destination

import network.Language
import network.Languages

data class RootPageProfileBlockUi(
    val firstName: String,
    val lastName: String,
    val hasMyDataNotification: Boolean = true,
    val hasNotifications: Boolean = false,
    val language: Language = Languages.RU,
) {
    companion object {
        /**
         * The constructor defaults hasMyDataNotification to true, but DEFAULT sets it to false, so
         * both flags start off.
         */
        val DEFAULT = RootPageProfileBlockUi(
            firstName = "",
            lastName = "",
            hasMyDataNotification = false,
            hasNotifications = false,
            language = Languages.RU,
        )
    }
}
