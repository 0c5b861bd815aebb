/*
 * Shows a profile screen with two tabs, addresses and receivers, as Compose content inside a
 * fragment's ComposeView. Both view models are scoped to the fragment and are asked to load each
 * time its view is created. One pager state drives both the tab row and the horizontal pager.
 * Tapping a tab scrolls the pager, and a swipe moves the selected tab. Each page draws its own
 * composable from the list of tab items.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import logging.DebugLogger
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.ext.InitAddressesUi
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.viewModel.AddressesViewModel
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.ext.InitReceiversUi
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.viewModel.ReceiversViewModel
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import base.BaseFragment

class MyAddressesAndReceiversFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the same instances survive view recreation and configuration
     * changes and keep loaded data while the fragment sits on the back stack.
     */
    internal val addressesViewModel by viewModels<AddressesViewModel>()
    internal val receiversViewModel by viewModels<ReceiversViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PDSTheme {
                OnSetContent()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        DebugLogger.log(this)

        // Runs on every view creation, so returning from the back stack (the address or receiver
        // form) reloads the addresses and the receivers as well.
        addressesViewModel.getAddresses()
        receiversViewModel.getReceivers()
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun OnSetContent() {

        // List order fixes both the tab index and the page index: 0 is addresses and 1 is
        // receivers. The pager and the tab row look items up by that shared index.
        val tabRowItems = listOf(
            TabRowItem(
                title = stringResource(R.string.addresses),
                screen = {
                    InitAddressesUi()
                }
            ),
            TabRowItem(
                title = stringResource(R.string.receivers),
                screen = {
                    InitReceiversUi()
                }
            ),
        )

        // Remembered across recompositions and shared by the tab row and the pager, so both read
        // the same currentPage. It starts on page 0.
        val state = rememberPagerState()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(top = 1.dp)
        ) {
            PdsTopAppBar(
                title = stringResource(R.string.my_addresses),
                hasNavigation = true,
            )

            // scrollToPage is a suspend call, so tab clicks need a coroutine scope tied to this
            // composition. Work launched from it is cancelled when the composable leaves.
            val scope = rememberCoroutineScope()
            // The selected tab follows currentPage rather than its own state, so a swipe to page 1
            // also moves the indicator to the receivers tab.
            TabRow(selectedTabIndex = state.currentPage, backgroundColor = PDSTheme.colors.background.primary, contentColor = PDSTheme.colors.text.primary) {
                tabRowItems.forEachIndexed { index, item ->
                    Tab(
                        selected = state.currentPage == index,
                        onClick = { scope.launch { state.scrollToPage(index) } },
                        text = { Text(item.title) }
                    )
                }
            }

            // Page count comes from the same list the tab row iterates, so every page index from 0
            // to size − 1 has a tab and a screen.
            HorizontalPager(
                count = tabRowItems.size,
                state = state,
            ) { page ->
                tabRowItems[page].screen()
            }
        }
    }

    /**
     * The title is the page's tab above the pager; the pager reads just screen.
     */
    data class TabRowItem(val title: String, val screen: @Composable () -> Unit)
}
