/*
 * Runs one step of a credit application and routes the user onward. When the view is created, it
 * either jumps straight to the result screen using a token from the bubble controller's store, or
 * hands the injected arguments to the view model to start loading. Two coroutines then collect the
 * view model's action and state flows while the view is at least STARTED. Actions become
 * navigation or a back press, and states draw a loading or error screen into one compose view.
 */
package kz.lanvotia.broker.ui.broker

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import gy.LoadingState
import core.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.broker.databinding.FragmentBrokerBinding
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import kz.lanvotia.broker.ui.offers.BrokerOffersFragment
import kz.lanvotia.mobile.broker.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.screens.error.SomethingWrongScreen
import torlevan.BrokerArgumentsRepository

/**
 * Фрагмент для обработки кредитной заявки.
 *
 * Управляет отображением загрузки, обработкой ошибок и навигацией:
 * - индикатор загрузки и экран ошибки в `loadingComposeView`;
 * - переходы на соответствующие экраны при шагах (`OffersStep`, `SmsStep`, `StatementsStep`) и возврат назад при `ErrorStep`.
 */
class BrokerFragment : FragmentInjector<FragmentBrokerBinding>(FragmentBrokerBinding::inflate) {

    companion object {
        const val DEFAULT_ID = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var brokerArgumentsRepository: BrokerArgumentsRepository

    @Inject
    lateinit var activeOrdersController: BubbleController

    /**
     * The factory is read lazily on first access, so the view model must not be touched before
     * onAttach has injected viewModelFactory.
     */
    val viewModel: BrokerViewModel by viewModels {
        viewModelFactory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If brokerComponent is null, nothing is injected, and the first read of any lateinit
        // field below throws UninitializedPropertyAccessException.
        BrokerMainFragment.brokerComponent?.apply {
            inject(this@BrokerFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This branch skips setArgumentsAndLoad, but both flow collectors below are still started.
        if (brokerArgumentsRepository.navToOffers) {
            // Открыт из баббла активной заявки: сразу переходим к результату
            lifecycleScope.launch {
                findNavController().navigate(
                    R.id.brokerResultFragment, bundleOf(
                        "referenceId" to activeOrdersController.creditStore.getSessionToken()
                    )
                )
            }
        } else {
            viewModel.setArgumentsAndLoad(brokerArgumentsRepository)
        }

        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view stops and restarts it on STARTED,
            // so no navigation is attempted while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionFlow.collect { action ->
                    when (action) {
                        is BrokerFlowStep.ErrorStep -> {
                            // An error step leaves this screen exactly as a system back press
                            // would.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }

                        is BrokerFlowStep.OffersStep -> {
                            // If torleVan has no value yet, iin is passed as null.
                            findNavController().navigate(
                                R.id.action_brokerFragment_to_brokerResultFragment,
                                BrokerOffersFragment.Args.create(
                                    referenceId = action.referenceId,
                                    type = viewModel.creditTypeKey,
                                    iin = viewModel.torleVan.value?.iin,
                                    brokers = viewModel.brokerLogos,
                                    isRetail = viewModel.isOffline,
                                ),
                                actionNavOptions()
                            )
                        }

                        is BrokerFlowStep.SmsStep -> {
                            findNavController().navigate(
                                R.id.brokerSmsFragment, bundleOf(
                                    "BROKER_WITH_AGREEMENT" to viewModel.agreementWithLogo,
                                    "PERIOD" to if (viewModel.creditTypeKey == "installments") viewModel.selectedInstallment else viewModel.selectedLoan,
                                    "BROKERS" to viewModel.brokerLogos,
                                    "IS_RETAIL" to viewModel.isOffline,
                                    "TYPE" to viewModel.creditTypeKey,
                                    "iin" to viewModel.getComment(),
                                ),
                                actionNavOptions()
                            )
                        }

                        is BrokerFlowStep.StatementsStep -> findNavController().navigate(
                            R.id.action_brokerFragment_to_statementsFragment,
                            bundleOf(),
                            actionNavOptions()
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { data ->
                    when (data) {
                        LoadingState.Loading -> {
                            // Each Loading emission replaces the compose view's content with the
                            // global loading indicator.
                            binding.loadingComposeView.setPDSContent {
                                GlobalLoadingIndicatorScreen()
                            }
                        }

                        // Idle leaves whatever the view last showed unchanged.
                        LoadingState.Idle -> {
                        }

                        is LoadingState.Error -> {
                            // An error replaces the loading indicator with the error screen. Its
                            // button triggers a back press, so the user leaves this screen instead
                            // of retrying.
                            binding.loadingComposeView.setPDSContent {
                                SomethingWrongScreen(
                                    title = data.message,
                                    buttonText = stringResource(kz.lanvotia.mobile.R.string.back_to),
                                    onReloadClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Popping up to navigationBroker inclusively clears the whole broker graph, including this
     * fragment, from the back stack. Back from the target screen therefore does not return here.
     * All three forward navigations share these options.
     */
    private fun actionNavOptions(): NavOptions =
        NavOptions.Builder()
            .setPopUpTo(R.id.navigationBroker, true)
            .build()
}
