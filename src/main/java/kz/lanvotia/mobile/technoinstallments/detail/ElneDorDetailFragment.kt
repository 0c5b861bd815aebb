/*
 * Shows the details of one installment loan and turns the view model's one-off events into screen
 * actions. Arguments from createArgs are read lazily into ids, and onViewCreated passes them to
 * loadLoanDetails before it starts collecting the event channel for the life of the view. The
 * Compose tree built in onCreateView reads the same uiState value into three sections and sends
 * payment and document requests back to the view model. navigator must be assigned before the
 * calendar callback or a URL document event runs, since both use it.
 */
package kz.lanvotia.mobile.technoinstallments.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import extensions.openFile
import extensions.openUrl
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import installments.Navigator

class ElneDorDetailFragment : BaseFragment() {
    /**
     * Lateinit with no default, so reading it before assignment throws
     * UninitializedPropertyAccessException; any path reaching openInstallmentCalendar or
     * openInstallmentDocument needs it set first.
     */
    lateinit var navigator: Navigator

    /**
     * Falls back to an empty string when arguments or the key are absent, so loadLoanDetails
     * always receives a non-null id.
     */
    private val loanId by lazy { arguments?.getString("LOAN_ID").orEmpty() }

    /**
     * getLong already returns 0 for a missing key, so 0L stands for both missing arguments and no
     * stored order id.
     */
    private val orderId by lazy { arguments?.getLong("ORDER_ID") ?: 0L }

    private val orderNum by lazy { arguments?.getString("ORDER_ID").orEmpty() }

    private val viewModel by viewModels<ElneDorDetailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The design system's setContent returns the View that hosts this Compose content, and
        // that View becomes the fragment's view.
        return setContent {
            val colors = PDSTheme.colors
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .background(color = colors.background.primary, shape = RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MonthlyPayment(
                    item = viewModel.uiState.value,
                    pay = { installmentId ->
                        viewModel.pay(installmentId)
                    }
                )
                PaymentProgress(progress = viewModel.uiState.value)
                // payAll and the monthly pay callback both route to viewModel.pay; only the id
                // passed in differs.
                Options(
                    optionsUi = viewModel.uiState.value,
                    navigateToCalendar = {
                        navigator.openInstallmentCalendar(this@ElneDorDetailFragment, loanId)
                    },
                    openDocument = { loanId, type ->
                        viewModel.openDocument(
                            loanId,
                            type
                        )
                    },
                    payAll = { repeatsId: String -> viewModel.pay(repeatsId) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads by loan id when present, otherwise by order id
        viewModel.loadLoanDetails(loanId, orderId)

        // receiveAsFlow hands each channel element to a single collector, so an event is consumed
        // once and is not replayed when the view is recreated.
        val event = viewModel.eventChannel.receiveAsFlow()
        // Collection runs in the view's lifecycleScope and is cancelled when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            event.collect { uiEvent ->
                when (uiEvent) {
                    is ElneDorDetailEvent.ShowMessage -> {
                        Toast.makeText(requireContext(), uiEvent.message, Toast.LENGTH_SHORT).show()
                    }

                    is ElneDorDetailEvent.OpenUrl -> {
                        openUrl(uiEvent.url)
                    }

                    is ElneDorDetailEvent.OpenDocument -> {
                        // A non-blank file name takes priority over the URL, so an event with both
                        // set opens the file, and one with both null or blank does nothing.
                        when {
                            !uiEvent.fileName.isNullOrBlank() -> openFile(
                                uiEvent.fileName
                            )

                            !uiEvent.url.isNullOrBlank() -> {
                                navigator.openInstallmentDocument(
                                    this@ElneDorDetailFragment,
                                    uiEvent.url
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds the bundle this fragment reads; orderId is stored as a Long under ORDER_ID, which
         * matches the getLong read above.
         */
        fun createArgs(
            orderId: Long,
            loanId: String,
            orderNum: String
        ): Bundle = bundleOf(
            "LOAN_ID" to loanId,
            "ORDER_NUM" to orderNum,
            "ORDER_ID" to orderId
        )
    }
}
