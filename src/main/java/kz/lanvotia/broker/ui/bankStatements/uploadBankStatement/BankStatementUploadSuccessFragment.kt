/*
 * Shows the success screen after a bank statement PDF upload, built with Compose, and moves the
 * broker flow on from there. onAttach must fill the factory and repository before any view model
 * or lazy field is read. onCreate then pushes the chosen bank from the arguments into the
 * statement view model, and the screen reads it back. From the screen the user can pick another
 * PDF, go back, or ask for offers, which hands the file name and encoded content to the broker
 * view model. That view model's action flow is collected while the view is started, and each step
 * it emits leads to the SMS screen, the offers screen or back.
 */
package kz.lanvotia.broker.ui.bankStatements.uploadBankStatement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.bank.BankStatementViewModel
import broker.di.BrokerComponent
import extensions.showMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kz.lanvotia.broker.model.SelectBankForStatementUI
import kz.lanvotia.broker.ui.bankStatements.compose.UploadBankStatementSuccess
import kz.lanvotia.broker.ui.broker.BrokerFlowStep
import kz.lanvotia.broker.ui.broker.BrokerViewModel
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import kz.lanvotia.broker.ui.offers.BrokerOffersFragment
import kz.lanvotia.mobile.broker.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import logging.DebugLogger
import torlevan.BrokerArgumentsRepository

class BankStatementUploadSuccessFragment : BaseFragment() {


    /**
     * Both fields are set only when the broker component is non-null. Otherwise they stay
     * uninitialized, and the first view model or repository access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var brokerArgumentsRepository: BrokerArgumentsRepository

    /**
     * Both delegates build their view model lazily through viewModelFactory on first access,
     * scoped to this fragment rather than its activity.
     */
    internal val statementViewModel: BankStatementViewModel by viewModels { viewModelFactory }
    private val brokerViewModel: BrokerViewModel by viewModels { viewModelFactory }


    /**
     * getDouble already returns 0.0 for a missing key, so the fallback is used only when the
     * arguments bundle itself is null. Either way a missing size becomes 0.0.
     */
    private val pdfSize by lazy {
        arguments?.getDouble("FILE_SIZE") ?: defaultValue.toDouble()
    }

    /**
     * Read once from the repository on first use, or empty when no statement entity is cached. It
     * is only the fallback when the statement view model holds no file name.
     */
    private val statementName by lazy {
        brokerArgumentsRepository.bankStatementEntity?.bankStatementFileName ?: ""
    }

    private val statement by lazy {
        brokerArgumentsRepository.bankStatementEntity?.fileEncoded ?: ""
    }

    /**
     * A missing argument yields null, so the screen gets a null bank.
     */
    private val chosenBank by lazy {
        arguments?.get("CHOSEN_BANK") as SelectBankForStatementUI?
    }

    /**
     * Registered during field initialization because the Activity Result API requires registration
     * before the fragment reaches the created state. Picker results go to FilePickSuccessCallback,
     * which is bound to this fragment.
     */
    private val documentPicker: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FilePickSuccessCallback(this)::onActivityResult
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (BrokerMainFragment.brokerComponent as BrokerComponent?)?.let { params ->
            viewModelFactory = params.getViewModelFactory.get()
            brokerArgumentsRepository = params.cache.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so the bank shown is reset from the
        // arguments each time before the screen starts collecting stateFlow.
        statementViewModel.stateFlowMutable.value = chosenBank
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return requireContext().let { context ->
            ComposeView(context).apply {
                setContent {
                    // Keyed on Unit, so the log line is written once when this content enters
                    // composition, not on every recomposition.
                    LaunchedEffect(key1 = Unit) {
                        DebugLogger.log("BankStatementUploadSuccessFragment")
                    }
                    PDSTheme {
                        // collectAsState recomposes the screen whenever stateFlow emits, so a bank
                        // change made by the statement view model shows up here.
                        val selectedBank : SelectBankForStatementUI? = statementViewModel.stateFlow.collectAsState().value as SelectBankForStatementUI?

                            UploadBankStatementSuccess(
                                onReloadStatement = {
                                    openFiles()
                                },
                                onDismiss = {
                                    activity?.onBackPressed()
                                },
                                onShowBrokerOffers = {
                                    brokerViewModel.setArgumentsAndLoad(brokerArgumentsRepository)
                                    // Prefer the file held by the statement view model, fall back to the cached one
                                    brokerViewModel.setStatementData(
                                        if (statementViewModel.statementFile.value?.bankStatementFileName == null) statementName else statementViewModel.statementFile.value?.bankStatementFileName,
                                        it,
                                        if (statementViewModel.statementFile.value?.fileEncoded == null) statement else statementViewModel.statementFile.value?.fileEncoded,

                                        )
                                },
                                sizeMb = pdfSize,
                                bank = selectedBank
                            )
                        }
                    }

                }
            }
        }

    /**
     * Opens the system content picker filtered to PDFs. CATEGORY_OPENABLE limits it to documents
     * that can be opened as a stream, and the choice comes back through documentPicker.
     */
    private fun openFiles() {
        val intent: Intent = Intent(Intent.ACTION_GET_CONTENT).also {
            it.type = "application/pdf"
            it.addCategory(Intent.CATEGORY_OPENABLE)
        }
        documentPicker.launch(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view. Only a non-null
        // content from the event triggers a message: true shows the added text, false the generic
        // error.
        statementViewModel.sendResult.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                if (it) {
                    showMessage(
                        message = getString(kz.lanvotia.mobile.R.string.bank_statement_added),
                        success = true
                    )
                } else {
                    showMessage(
                        message = getString(kz.lanvotia.mobile.R.string.something_went_wrong),
                        success = false
                    )
                }
            }
        })


        val actionFlow = brokerViewModel.actionFlow

        // repeatOnLifecycle starts collecting when the view is STARTED and cancels when it is
        // STOPPED. It returns once that view lifecycle is destroyed, so the coroutine launched for
        // an older view ends with it.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionFlow.collect(
                    UploadEventCollector(this@BankStatementUploadSuccessFragment)
                )
            }
        }
    }

    /**
     * Turns broker flow steps into navigation. Steps other than error, SMS and offers are ignored.
     */
    private class UploadEventCollector(private val fragment: BankStatementUploadSuccessFragment) :
        FlowCollector<BrokerFlowStep> {
        override suspend fun emit(value: BrokerFlowStep) {
            when (value) {
                is BrokerFlowStep.ErrorStep -> {
                    // An error step leaves the screen through the back dispatcher, so registered
                    // back callbacks still get a chance to run.
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                is BrokerFlowStep.SmsStep -> {
                    // Popping up to navigationBroker inclusively clears the broker graph from the
                    // back stack, so back from the SMS screen does not return here.
                    val options = NavOptions.Builder()
                        .setPopUpTo(R.id.navigationBroker, true)
                        .build()
                    // PERIOD carries selectedInstallment when creditTypeKey is exactly
                    // "installments", and selectedLoan for any other key, null included.
                    fragment.findNavController().navigate(
                        R.id.action_uploadStatementSuccessFragment_to_brokerSmsFragment,
                        bundleOf(
                            "BROKER_WITH_AGREEMENT" to fragment.brokerViewModel.agreementWithLogo,
                            "PERIOD" to if (fragment.brokerViewModel.creditTypeKey == "installments") fragment.brokerViewModel.selectedInstallment else fragment.brokerViewModel.selectedLoan,
                            "BROKERS" to fragment.brokerViewModel.brokerLogos,
                            "IS_RETAIL" to fragment.brokerViewModel.isOffline,
                            "TYPE" to fragment.brokerViewModel.creditTypeKey,
                            "iin" to fragment.brokerViewModel.getComment()
                        ),
                        options,
                    )
                }
                is BrokerFlowStep.OffersStep -> {
                    // The same inclusive pop applies here, so the offers screen replaces the whole
                    // broker graph.
                    val options = NavOptions.Builder()
                        .setPopUpTo(R.id.navigationBroker, true)
                        .build()
                    // The referenceId comes from the emitted step itself, while iin is read from
                    // torleVan's current value and is null if nothing is loaded yet.
                    fragment.findNavController().navigate(
                        R.id.action_uploadStatementSuccessFragment_to_brokerResultFragment,
                        BrokerOffersFragment.Args.create(
                            referenceId = value.referenceId,
                            type = fragment.brokerViewModel.creditTypeKey,
                            iin = fragment.brokerViewModel.torleVan.value?.iin,
                            isRetail = fragment.brokerViewModel.isOffline,
                            brokers = fragment.brokerViewModel.brokerLogos
                        ),
                        options
                    )
                }
                else -> Unit
            }
        }

    }

    companion object {
        /**
         * Converted to 0.0 when the arguments bundle is missing.
         */
        private const val defaultValue = 0
    }
}
