/*
 * Composable function object that renders the fragment's LanguageButton, passing it the
 * LanguageViewModel supplied at construction.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.main.LanguageViewModel

class LanguageButtonContent(
    private val fragment: ProfileFragment,
    private val model: LanguageViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.LanguageButton(languageViewModel = model)
    }
}
