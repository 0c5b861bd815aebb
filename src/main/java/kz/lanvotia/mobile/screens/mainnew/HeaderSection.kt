/*
 * Builds the main screen header as a composable function object for a lazy grid item, passing each
 * state value and wiring every callback to the fragment. Notification and support clicks navigate
 * by destination id. Close dismisses the sheet only when the fragment's grandparent is a
 * BottomSheetDialogFragment, and does nothing under any other host. Banner clicks and displays
 * both log the banner's index, id and title under "motion_banners". A click then starts navigation
 * in a coroutine.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.product.ui.BannerUi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.components.HeaderContainer
import androidx.compose.runtime.State

/**
 * Renders the header item, reading every State at composition so changes to title, banners or
 * flags recompose it.
 */
class HeaderSection(
    private val headerTitle: State<String>,
    private val banners: State<List<BannerUi>>,
    private val isEnabled: State<Boolean>,
    private val isVisible: State<Boolean>,
    private val fragment: MainNewFragment
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // Every State is read here rather than passed in as a State, so a change to any of them
        // recomposes this call.
        HeaderContainer(
            headerTitle = headerTitle.value,
            banners = banners.value,
            isEnabled = isEnabled.value,
            isVisible = isVisible.value,
            onClickNotification = {
                fragment.findNavController().navigate(R.id.notificationCenterFragment)
            },
            onClickClose = {
                (fragment.parentFragment?.parentFragment as? BottomSheetDialogFragment)?.dismiss()
            },
            onClickBanner = { banner, index ->
                fragment.mainScreenAnalytics.trackClick(index, banner.id, banner.title, "motion_banners")
                fragment.lifecycleScope.launch {
                    // This runs in a coroutine on the fragment's lifecycleScope, after the click
                    // has been tracked, and is cancelled when that scope ends.
                    fragment.navigateToBannerOrSuperApp(banner)
                }
            },
            onClickSupport = {
                fragment.findNavController().navigate(R.id.supportFragment)
            },
            onDisplayedBanner = { banner, index ->
                fragment.mainScreenAnalytics.trackView(index, banner.id, banner.title, "motion_banners")
            }
        )
    }
}
