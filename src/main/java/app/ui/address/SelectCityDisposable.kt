package app.ui.address

import disposal.Disposable
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityViewModel

class SelectCityDisposable(
    val viewModel: SelectCityViewModel
) : Disposable {
    /**
     * Disposing resets the city search text, so a later search starts blank.
     */
    override fun dispose() {
        viewModel.searchText.value = ""
    }
}
