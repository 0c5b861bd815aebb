/*
 * Shows a list of installments from ElneDorViewModel and sends the user's actions back out. The
 * view model's uiState drives a Compose tree: a loading view, a padded list of InstallmentsItem
 * rows, or nothing. Each row can open the orders screen with its partner code and payment key, or
 * pass its payment key to viewModel.pay. PaymentAction events from the view model's eventChannel
 * are collected here to open a URL.
 */
package kz.lanvotia.mobile.technoinstallments.installments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.openUrl
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import navigation.Techno2DeepLinkNavigator
import result.Result2

@AndroidEntryPoint
class ElneDorFragment : BaseBindingFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its state outlive
     * configuration changes.
     */
    private val viewModel: ElneDorViewModel by viewModels()

    /**
     * Filled in by Hilt during attach; it is a lateinit, so reading it earlier throws.
     */
    @Inject
    lateinit var navigator: Techno2DeepLinkNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContent {
            // Loading and Success each have their own UI; any other Result2 variant draws nothing.
            when (val state = viewModel.uiState.value) {
                is Result2.Loading -> LoadingView()
                is Result2.Success -> {
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // A null success value gives an empty list rather than a crash.
                        items(state.value.orEmpty()) { item ->
                            InstallmentsItem(
                                item = item,
                                navigateToHistory = { partnerCode, paymentKey ->
                                    // Fails when the navigator has not been injected yet
                                    navigator
                                    findNavController().navigate(
                                        resId = R.id.nav_techno_installments_orders,
                                        args = bundleOf(
                                            "PARTNER_CODE" to partnerCode,
                                            "PAYMENT_KEY" to paymentKey
                                        )
                                    )
                                },
                                pay = { paymentKey ->
                                    viewModel.pay(paymentKey)
                                }
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a return from the back stack, so data is reloaded
        // each time.
        viewModel.load()

        // receiveAsFlow hands each channel element to only one collector, so each event is handled
        // once.
        val eventFlow = viewModel.eventChannel
            .receiveAsFlow()

        val owner = viewLifecycleOwner
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts when the
            // view starts again.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow.collect { action ->
                    when (action) {
                        is PaymentAction.OpenUrl -> {
                            openUrl(action.url)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
