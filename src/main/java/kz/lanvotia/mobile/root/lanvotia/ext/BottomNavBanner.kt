/*
 * Shows a running-line banner in the bottom navigation and sends taps on it to sign-in. A refresh
 * key from the activity view model drives two effects. One reloads the banner text. The other,
 * also keyed by the current destination, recomputes visibility from the use case and a flag. The
 * banner renders only when it is visible and its text is non-empty.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import flags.AppFlags
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.navigateToLoginBottomSheet
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.marketingunits.ui.AnimatedRunningLine
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import result.ApiResult as RequestResult

@Composable
internal fun SuperAppLanvotiaFragment.BottomNavBanner(destinationIdFlow: StateFlow<Int>) {
    val destinationId = destinationIdFlow.collectAsState()
    // Starts empty and changes only when the key stream emits, so both keyed effects run once with
    // the empty key first.
    val refreshKey = remember { mutableStateOf("") }
    LaunchedEffect(Unit) {
        mainActivityViewModel.refreshKeySource.observeRefreshKey().collectLatest { key ->
            refreshKey.value = key
        }
    }
    val showBanner = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val bannerText = remember { mutableStateOf("") }
    // Reload the banner text whenever the refresh key changes
    LaunchedEffect(refreshKey.value) {
        // Launched in the composition's scope rather than the effect's, so a key change does not
        // cancel a load already running; a failed result keeps the previous text.
        scope.launch {
            val result = navigationHelper.repository.getBannerText()
            if (result is RequestResult.Success) {
                bannerText.value = result.data.text.orEmpty()
            }
        }
    }
    LaunchedEffect(destinationId.value, refreshKey.value) {
        val visible = showBannerUseCase.shouldShowBanner(destinationId.value, AppFlags.bannerFlag)
        if (showBanner.value != visible) {
            showBanner.value = visible
        }
    }
    AnimatedContent(targetState = showBanner.value) { visible ->
        if (visible && bannerText.value.isNotEmpty()) {
            AnimatedRunningLine(bannerText.value) {
                // On the main screen a tap opens the unauthorized screen; elsewhere it opens the
                // login sheet, whose callback sends an auth event.
                if (destinationId.value == R.id.mainFragment) {
                    findNavController().navigate(R.id.unauthorizedFragment)
                } else {
                    navigateToLoginBottomSheet(header = {}) {
                        lifecycleScope.launch {
                            bannerHelper.repository.sendAuthEvent()
                        }
                    }
                }
            }
        }
    }
}
