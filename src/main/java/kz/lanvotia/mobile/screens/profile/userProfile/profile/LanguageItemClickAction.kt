/*
 * Forwards a click to the clickListener of whichever LanguageItem the state holds when invoked,
 * not when this object was built.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.State
import kz.lanvotia.auth.ui.main.LanguageViewModel

class LanguageItemClickAction(
    private val state: State<LanguageViewModel.LanguageItem>,
) : () -> Unit {

    override fun invoke() {
        state.value.clickListener.invoke()
    }
}
