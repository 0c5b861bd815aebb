/*
 * Shows a partner's installment orders as a list, with a footer button that starts a payment. The
 * partner code and payment key come from the fragment arguments. Once the view exists, the
 * fragment asks the view model to load orders for that partner and renders its uiState in Compose.
 * Tapping a row opens that order's detail through the injected navigator. Tapping the footer
 * button calls pay with the payment key. Payment actions arriving on the view model's events
 * channel are handled by opening their URL.
 */
package kz.lanvotia.mobile.technoinstallments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.openUrl
import installments.Navigator
import installments.R
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.technoinstallments.installments.PaymentAction
import result.Result2

/**
 * Hilt needs this annotation to fill the injected navigator field before the fragment uses it.
 */
@AndroidEntryPoint
class ElneDorOrdersFragment : BaseFragment() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * The view model is scoped to this fragment, so its state outlives view re-creation and
     * configuration changes.
     */
    private val viewModel: ElneDorOrdersViewModel by viewModels()

    /**
     * Read lazily on first use, after arguments are attached; a missing argument becomes an empty
     * string, not null.
     */
    private val partnerCode: String by lazy {
        arguments?.getString("PARTNER_CODE") ?: ""
    }

    /**
     * Passed unchanged to pay from the footer button; like the partner code, it falls back to an
     * empty string when absent.
     */
    private val paymentKey: String by lazy {
        arguments?.getString("PAYMENT_KEY") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = setContent {
        // In the Idle and Error states and any other unmatched state, the content area stays
        // empty, but the footer and its pay button are still shown.
        PageContainer(
            content = {
                when (val data = viewModel.uiState) {
                    is Result2.Idle -> {}
                    is Result2.Error -> {}
                    is Result2.Loading -> {
                        LoadingView()
                    }
                    is Result2.Success -> {
                        // Each row's navigate lambda captures its own item, so detail opens with
                        // the shared partner code plus that row's loanId and orderNum.
                        LazyColumn(
                            modifier = Modifier.padding(top = 1.dp),
                            content = {
                                items(data.value) { item ->
                                    InstallmentHistoryItem(
                                        item = item,
                                        navigate = {
                                            navigator.openOrderDetail(
                                                this@ElneDorOrdersFragment,
                                                partnerCode,
                                                item.loanId,
                                                item.orderNum,
                                            )
                                        },
                                    )
                                }
                            },
                        )
                    }
                    else -> {}
                }
            },
            footer = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PDSTheme.colors.background.primary, RectangleShape)
                        .padding(
                            horizontal = 12.dp,
                            vertical = 8.dp,
                        ),
                    content = {
                        PDSButton(
                            onClick = { viewModel.pay(paymentKey) },
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.pay_off_now),
                            size = ButtonSize.L,
                            style = ButtonStyle.SECONDARY,
                            state = ButtonState.Enabled,
                        )
                    },
                )
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning to this fragment from the back stack loads the
        // orders again.
        viewModel.load(partnerCode)
        // receiveAsFlow makes each event go to only one collector, so an event is handled once
        // rather than replayed after re-subscription.
        val events = viewModel.events.receiveAsFlow()
        // Taken from the view lifecycle, so collection follows the view rather than the fragment
        // instance.
        val owner = viewLifecycleOwner
        // Collects one-off payment actions only while the view is at least started
        lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and restarts when it
            // returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect {
                    when (it) {
                        is PaymentAction.OpenUrl -> {
                            // OpenUrl is the only action handled here.
                            openUrl(it.url)
                        }
                    }
                }
            }
        }
    }
}
