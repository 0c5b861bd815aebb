package effects

import androidx.compose.runtime.DisposableEffectResult
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityViewModel

/**
 * What the city sheet does when it leaves composition: the search typed into it is cleared, so the
 * next opening lists every city again. The dismiss callback is not run here; it runs once, after a
 * city is chosen.
 */
class DisposableCityEffect(
    private val viewModel: SelectCityViewModel,
    private val onDismiss: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearSearch()
    }
}
