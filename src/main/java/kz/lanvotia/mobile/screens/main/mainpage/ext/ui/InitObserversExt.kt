/*
 * Extension functions that wire MainFragment to its view models and views. One builds a
 * city-picker bottom sheet. The other subscribes to the selected-city flow and to LiveData from
 * viewModel and activityViewModel, and pushes each value into binding views or the list differ.
 * Every LiveData observer is bound to viewLifecycleOwner.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.ErrorHandler
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.api.ApiOperationStatus
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.setBottomSheetContent
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityBottomSheetView
import selection.CityData

fun MainFragment.initLocationClickListener() {
    // The sheet starts hidden, with the half-expanded step skipped. The same state object goes to
    // both the host and SelectCityBottomSheetView, so they drive one sheet.
    val sheetState = PdsModalBottomSheetState(
        initialValue = PdsModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    setBottomSheetContent(sheetState) {
        SelectCityBottomSheetView(sheetState = sheetState)
    }
}

fun MainFragment.initMainPageObservers() {

    lifecycleScope.launch {
        // Only SelectedCity values reach the collector, and other CityData cases are dropped.
        viewModel.selectedCityFlowUseCase.flow().filterIsInstance<CityData.SelectedCity>().run {
            // Shows the selected city's name only while the view is resumed
            val lifecycleOwner = viewLifecycleOwner
            lifecycleScope.launch {
                // When the view drops below RESUMED, the collection is cancelled, and it starts
                // again on the next resume.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    collect {
                        binding.cityView.text = it.cityName
                    }
                }
            }
        }
    }

    activityViewModel.cartLiveData().observe(viewLifecycleOwner) {
        // A null cart or null data becomes an empty list, so the adapter is rebuilt with no
        // products.
        viewModel.products = it?.data?.cartProducts ?: listOf()
        viewModel.updateAdapter(false)
    }

    viewModel.apiStatus.observe(viewLifecycleOwner) {
        // The spinner shows only for LOADING, and any other status hides it.
        binding.swipeRefresh.isRefreshing = it == ApiOperationStatus.LOADING
    }

    viewModel.adapterItems.observe(viewLifecycleOwner) { list ->
        productInfo?.apply {
            differ.submitList(list)
        }
    }

    viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
        event.getContentIfNotHandled()?.let {
            ErrorHandler.showError(this, it)
        }
    }

    viewModel.cityChanged.observe(viewLifecycleOwner) { event ->
        event.getContentIfNotHandled()?.let { changed ->
            if (changed) {
                viewModel.selectCityAlmaty()
            }
        }
    }
}
