/*
 * Shows a Compose screen where the user picks a PDF statement for the bank chosen on the previous
 * screen. That bank arrives in the arguments under CHOSEN_BANK. Tapping load opens the system file
 * picker, and its result goes to a FilePickResultCallback that holds this fragment. The view model
 * reports through errorMessage and sendResult. On success the statement file is stored in the
 * broker arguments repository, and the app moves to the success screen with the file size and
 * bank. onAttach must fill the repository and factory before the view model or the observers are
 * used.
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
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import broker.di.BrokerComponent
import app.core.ErrorHandler
import kz.lanvotia.broker.model.SelectBankForStatementUI
import kz.lanvotia.broker.ui.bankStatements.compose.UploadStatements
import kz.lanvotia.broker.ui.main.BrokerMainFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.R.id as Id
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import logging.DebugLogger
import extensions.showMessage
import navigation.navigateSafely
import torlevan.BrokerArgumentsRepository
import app.bank.BankStatementViewModel

class BankStatementUploadFragment : BaseFragment() {

    /**
     * Set only in onAttach; if the broker component is null it stays unset, and the success path
     * throws when it reads this field.
     */
    private lateinit var brokerArgumentsRepository: BrokerArgumentsRepository

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read on first access, so this must not be touched before onAttach has run.
     */
    internal val viewModel: BankStatementViewModel by viewModels { viewModelFactory }

    /**
     * Passed as FILE_SIZE on success; this class never assigns it, so it is 0.0 unless it is set
     * from outside.
     */
    internal var fileSize: Double = 0.0

    /**
     * Resolved once, on first use. A missing argument gives null, and a value of another type
     * throws ClassCastException.
     */
    private val chosenBank: SelectBankForStatementUI? by lazy {
        arguments?.get("CHOSEN_BANK") as SelectBankForStatementUI?
    }

    /**
     * Registered as a field initializer, so registration happens when the fragment is constructed,
     * before it is created, as the activity result API requires.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilePickResultCallback(this)::onActivityResult)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (BrokerMainFragment.brokerComponent as BrokerComponent?)?.let {
            brokerArgumentsRepository = it.cache.get()
            viewModelFactory = it.getViewModelFactory.get()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Keyed on Unit, so the screen is logged once when the content enters composition,
                // not on every recomposition.
                LaunchedEffect(Unit){
                    DebugLogger.logScreen("BankStatementUploadFragment")
                }
                PDSTheme {
                    UploadStatements(
                        onLoadStatement = ::loadStatement,
                        onDismiss = { activity?.onBackPressed() },
                        chosenBank = chosenBank?.title ?: ""
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { s ->
                ErrorHandler.showError(
                    fragment = this,
                    message = s
                )
            }
        }

        viewModel.sendResult.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { isSuccess ->
                if (isSuccess) {
                    // The file is saved before navigating, so it is already in place when the next
                    // screen is built.
                    brokerArgumentsRepository.bankStatementEntity = viewModel.statementFile.value
                    findNavController().navigateSafely(
                        Id.action_uploadStatementFragment_to_uploadStatementSuccessFragment,
                        bundleOf(
                            "FILE_SIZE" to fileSize,
                            "CHOSEN_BANK" to chosenBank
                        )
                    )
                } else {
                    showMessage(
                        message = getString(R.string.something_went_wrong),
                        success = false
                    )
                }
            }
        }
    }

    private fun loadStatement() {
        // CATEGORY_OPENABLE restricts the picker to documents that can be opened as streams, and
        // the MIME type limits it to PDFs.
        with(Intent(Intent.ACTION_GET_CONTENT)) {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
            filePickerLauncher.launch(this)
        }
    }
}
