/*
 * Clears the city search text when Compose disposes the effect returning this result.
 */
package app.ui.address

import androidx.compose.runtime.DisposableEffectResult
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityViewModel

class SelectCityDisposable(
    val viewModel: SelectCityViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.searchText.value = ""
    }
}
