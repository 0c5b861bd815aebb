/*
 * Builds the cart page body inside a BoxScope: a scrollable pull-to-refresh column holding the
 * fragment's main block, with the refresh indicator overlaid at top center. Three view-model flows
 * are collected as Compose state. refreshingFlag drives the pull indicator. isRefreshingState,
 * held as looperState, is passed to the main block as its refreshing flag. Either flag being true
 * locks scrolling. activeCartType picks the cart type. Pulling reloads the cart and sets the
 * recommendations retry trigger to RETRYING.
 */
package kz.lanvotia.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.screens.scrollModifier
import kz.lanvotia.ui.utils.recordScroll

internal class CartPageContent(private val fragment: CartNewFragment) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun BoxScope.Content() {
        val scrollState = rememberScrollState()
        val looperState =
            fragment.cartNewViewModel.isRefreshingState.collectAsState()
        val isRefreshingState =
            fragment.cartNewViewModel.refreshingFlag.collectAsState()
        // The indicator's refreshing value comes from refreshingFlag, so it stays shown after a
        // pull until the view model resets that flag.
        val state = rememberPullRefreshState(
            refreshing = isRefreshingState.value,
            onRefresh = {
                fragment.cartNewViewModel.forceLoadCard()
                fragment.recommendationsViewModel.retryTrigger.state.value = RetryTrigger.State.RETRYING
            },
        )

        // Passes every scroll position change on to the fragment
        LaunchedEffect(scrollState) {
            // snapshotFlow emits the integer pixel offset each time it changes; keying the effect
            // on scrollState keeps one collector for as long as that state object lives.
            snapshotFlow { scrollState.value }
                .collect { isScrolling ->
                    recordScroll(fragment, isScrolling)
                }
        }
        val cartType =
            fragment.cartNewViewModel.activeCartType.collectAsState()
        val colors = PDSTheme.colors
        // pullRefresh sits before verticalScroll so overscroll at the top passes through nested
        // scrolling to the refresh state; scrolling is off while either flag is true.
        Column(
            modifier =
                scrollModifier(scrollState)
                    .background(colors.background.primary, RectangleShape)
                    .pullRefresh(state)
                    .verticalScroll(
                        state = scrollState,
                        enabled = !looperState.value && !isRefreshingState.value,
                    )
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            fragment.MainBlockContent(
                cartType = cartType.value,
                isRefreshing = looperState.value,
                scrollState,
            )
        }
        PullRefreshIndicator(
            refreshing = isRefreshingState.value,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
