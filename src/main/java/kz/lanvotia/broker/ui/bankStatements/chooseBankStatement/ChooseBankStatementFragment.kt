/*
 * Shows the bank list for choosing a statement source and moves the user on through the broker
 * flow. On creation it asks BankSelectionViewModel to load banks. The Compose UI renders
 * Statements once banksLiveData holds a value, toggles selection by bic, and on continue passes
 * the selected bank to the upload screen. Once the view exists, it clears BrokerViewModel's
 * statement data on a true result and collects actionFlow to go to offers or SMS, or back on
 * error. Both view models are built by the injected factory, so injection in onAttach must happen
 * before either is first read.
 */
package kz.lanvotia.broker.ui.bankStatements.chooseBankStatement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.broker.ui.bankStatements.compose.Statements
import kz.lanvotia.broker.ui.broker.BrokerFlowStep
import kz.lanvotia.broker.ui.broker.BrokerViewModel
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import kz.lanvotia.broker.ui.offers.BrokerOffersFragment
import kz.lanvotia.mobile.broker.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import logging.DebugLogger
import app.statement.BankSelectionViewModel

class ChooseBankStatementFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs on first access, so reading either view model before onAttach's
     * injection throws, because viewModelFactory is still uninitialized.
     */
    val bankViewModel by viewModels<BankSelectionViewModel> { viewModelFactory }

    val brokerViewModel by viewModels<BrokerViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the safe call, a null brokerComponent skips injection and leaves viewModelFactory
        // unset.
        BrokerMainFragment.brokerComponent?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than onCreateView, so the load runs once per fragment
        // instance and not each time the view is recreated. It is cancelled with lifecycleScope.
        lifecycleScope.launch { bankViewModel.getBanks() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // A Unit key makes the log run once when the content enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                DebugLogger.log("ChooseBankStatementFragment")
            }

            PDSTheme {
                val banks = bankViewModel.banksLiveData.observeAsState()

                // Nothing is drawn while the value is null, meaning not yet loaded. An empty list
                // still renders Statements.
                if (banks.value != null) {
                    Statements(
                        banks = banks.value ?: listOf(),
                        onChoseBank = { updatedBank ->
                            bankViewModel.toggleBankSelect(updatedBank.bic)
                        },
                        onDismiss = { activity?.onBackPressed() },
                        continueClick = {
                            val navOptions = navOptions {
                                // The inclusive popUpTo removes navigationBroker itself from the
                                // back stack, so Back from the upload screen does not return here.
                                popUpTo(R.id.navigationBroker) { inclusive = true }
                            }
                            val navController = findNavController()
                            val args = bundleOf("CHOSEN_BANK" to bankViewModel.banksLiveData.value?.find { it.isSelected })
                            // Navigate only when the action is available from the current destination
                            if (navController.currentDestination?.getAction(R.id.action_statementsFragment_to_uploadStatementFragment) != null) {
                                // The args hold the first bank with isSelected set, or null if
                                // none is selected.
                                navController.navigate(
                                    R.id.action_statementsFragment_to_uploadStatementFragment,
                                    args,
                                    navOptions
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navOptions = navOptions {
            popUpTo(R.id.navigationBroker) { inclusive = true }
        }

        // getContentIfNotHandled returns content only for an event that has not yet been handled.
        bankViewModel.resultLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { result ->
                if (result) {
                    // Only a true result resets the three statement fields to null. A false result
                    // changes nothing.
                    brokerViewModel.setStatementData(
                        null,
                        null,
                        null
                    )
                }
            }
        }

        val actionFlow = brokerViewModel.actionFlow
        // The job runs in the fragment's lifecycleScope, but repeatOnLifecycle ties collection to
        // the view lifecycle.
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so no
            // navigation is attempted while stopped or after the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionFlow.collect { action ->
                    when (action) {
                        is BrokerFlowStep.OffersStep -> {
                            // Offers receive the action's referenceId plus broker state. The iin
                            // is null if torleVan has no value, and the shared navOptions clear
                            // the broker graph.
                            findNavController().navigate(
                                R.id.action_statementsFragment_to_brokerResultFragment,
                                BrokerOffersFragment.Args.create(
                                    action.referenceId,
                                    brokerViewModel.creditTypeKey,
                                    brokerViewModel.torleVan.value?.iin,
                                    brokerViewModel.brokerLogos,
                                    brokerViewModel.isOffline
                                ),
                                navOptions
                            )
                        }

                        is BrokerFlowStep.SmsStep -> {
                            findNavController().navigate(
                                R.id.action_statementsFragment_to_brokerSmsFragment,
                                bundleOf(
                                    "BROKER_WITH_AGREEMENT" to brokerViewModel.agreementWithLogo,
                                    "PERIOD" to if (brokerViewModel.creditTypeKey == "installments") {
                                        brokerViewModel.selectedInstallment
                                    } else {
                                        brokerViewModel.selectedLoan
                                    },
                                    "BROKERS" to brokerViewModel.brokerLogos,
                                    "IS_RETAIL" to brokerViewModel.isOffline,
                                    "TYPE" to brokerViewModel.creditTypeKey,
                                    "iin" to brokerViewModel.getComment()
                                ),
                                navOptions
                            )
                        }

                        is BrokerFlowStep.ErrorStep -> requireActivity().onBackPressedDispatcher.onBackPressed()
                        is BrokerFlowStep.StatementsStep -> Unit
                    }
                }
            }
        }
    }
}
