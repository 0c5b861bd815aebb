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
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.viewModel.ReceiversViewModel
import base.BaseFragment

class MyAddressesAndReceiversFragment : BaseFragment() {

    /**
     * Both view models are scoped to this fragment, so their state outlives view recreation but
     * not the fragment itself.
     */
    internal val addressesViewModel by viewModels<AddressesViewModel>()
    private val receiversViewModel by viewModels<ReceiversViewModel>()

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

        // Runs on every view creation, so returning from the back stack reloads the addresses as
        // well; receiversViewModel is never asked to load here.
        addressesViewModel.getAddresses()
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun OnSetContent() {

        val tabRowItems = listOf(
            TabRowItem(
                title = stringResource(R.string.addresses),
                screen = {
                    InitAddressesUi()
                }
            ),
        )

        // The pager position is remembered across recompositions, so selection survives list
        // rebuilds while tabRowItems keeps the same size.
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

            HorizontalPager(
                count = tabRowItems.size,
                state = state,
            ) { page ->
                tabRowItems[page].screen()
            }
        }
    }

    /**
     * The title is only stored here; the pager reads just screen.
     */
    data class TabRowItem(val title: String, val screen: @Composable () -> Unit)
}
