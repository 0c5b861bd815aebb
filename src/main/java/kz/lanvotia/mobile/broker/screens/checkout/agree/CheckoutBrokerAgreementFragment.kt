/*
 * Shows an agreement in a bottom sheet with three parts: its description in the app's language, a
 * list built by BankAgreementAdapter from the same agreement, and a close button. Launcher.show
 * creates the sheet and puts the agreement in its arguments. It keeps the dismiss callback on the
 * instance and shows the sheet through the calling fragment's parent fragment manager. The
 * callback runs from onDestroy, so any teardown of the sheet fires it, including the close button
 * and a swipe.
 */
package kz.lanvotia.mobile.broker.screens.checkout.agree

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.filter2.BottomSheetShowListener
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.screens.BankAgreementAdapter
import kz.lanvotia.mobile.databinding.FragmentCheckoutBrokerAgreementBinding
import kz.lanvotia.mobile.screens.utils.getCurrentLocale
import logging.DebugLogger

open class CheckoutBrokerAgreementFragment : BottomSheetDialogFragment(R.layout.fragment_checkout_broker_agreement) {

    /**
     * Read from the arguments that show() puts it in, so an instance the system recreates has it too.
     */
    private val agreement: Agreement by lazy { requireArguments().getSerializable("AGREEMENT") as Agreement }
    /**
     * Held only on the instance, not in the arguments, so a sheet the system recreates has null
     * here and its onDestroy invokes nothing.
     */
    private var onDismissCallback: (() -> Unit)? = null

    private val binding by viewBinding(FragmentCheckoutBrokerAgreementBinding::bind)

    companion object Launcher {
        fun show(fragment: Fragment, agreement: Agreement, onDismissCallback: () -> Unit) {
            CheckoutBrokerAgreementFragment().apply {
                arguments = bundleOf("AGREEMENT" to agreement)
                this.onDismissCallback = onDismissCallback
            }.show(fragment.parentFragmentManager, fragment.tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener(0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super on each destruction of the fragment.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.log(this)

        // Picks the description by the locale's language. "en" gives English, "kk" or "kz" gives
        // Kazakh, and anything else, including a null locale, gives Russian. A missing language
        // entry or description yields empty text.
        binding.agreementText.text =
            when (getCurrentLocale(requireContext())?.language) {
                "en" -> agreement.languages?.en?.description.orEmpty()
                "kk", "kz" -> agreement.languages?.kk?.description.orEmpty()
                else -> agreement.languages?.ru?.description.orEmpty()
            }

        binding.creditBanksRecycler.adapter =
            BankAgreementAdapter(binding.creditBanksRecycler, agreement)

        binding.closeImageview.setOnClickListener { dismiss() }
    }

}
