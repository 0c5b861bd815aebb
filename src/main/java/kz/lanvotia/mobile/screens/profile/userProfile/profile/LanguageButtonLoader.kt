/*
 * Asks the LanguageViewModel to load the current language each time load() is called.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import kz.lanvotia.auth.ui.main.LanguageViewModel

class LanguageButtonLoader(
    private val model: LanguageViewModel,
) {

    fun load() {
        model.loadCurrentLanguage()
    }
}
