/*
 * Renders the selected language's title as a row label, using the design system's regular label
 * style and primary text color.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

class LanguageButtonLabel(
    private val state: State<LanguageViewModel.LanguageItem>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Reading state.value inside the composable subscribes it to that State, so when a new
        // LanguageItem arrives the label recomposes with the new title.
        val title = state.value.title
        Text(
            text = title,
            style = LocalTypography.current.regular.label,
            color = getLocalColors().current.text().primary
        )
    }
}
