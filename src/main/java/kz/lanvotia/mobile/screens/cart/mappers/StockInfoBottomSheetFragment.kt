/*
 * Shows a bottom sheet whose title, description and buttons are chosen by a key string read from
 * the fragment arguments. Each key fills the texts and toggles the extra icon and the agree button
 * in onViewCreated. Only the key that asks whether to deactivate the promo code publishes a
 * result. It goes through the activity's fragment manager under "INFO_RESULT_KEY" and carries the
 * key and a flag that only the agree button turns true. The agree button sets that flag before it
 * dismisses, so onDismiss reads the user's choice.
 */
package kz.lanvotia.mobile.screens.cart.mappers

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bundles.BundleBuilder
import app.debug.DebugLogger
import app.ui.base.BaseBottomSheetDialogFragment
import kz.lanvotia.mobile.R
import app.binding.FragmentInfoBottomBinding

class StockInfoBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentInfoBottomBinding>(FragmentInfoBottomBinding::inflate) {

    /**
     * requireArguments throws when the fragment has no arguments, but a missing entry becomes an
     * empty string, which falls to the else branch.
     */
    private val stockKey: String by lazy {
        requireArguments().getString(STOCK_KEY_BUNDLE_KEY).orEmpty()
    }
    /**
     * Stays false when the sheet is closed by the close icon, the close button or any other
     * dismissal.
     */
    private var deactivatePromo: Boolean = false
    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        // This literal has the same value as CASCADE_CHOOSE_DEACTIVATE_PROMO_BUNDLE_KEY, so only
        // that variant sends a result, with false when the user declines.
        if (stockKey == "CHOOSE_CASCADE_DEACTIVATE_PROMO") {
            requireActivity().supportFragmentManager.setFragmentResult(
                "INFO_RESULT_KEY", BundleBuilder.build(
                    "DEACTIVATE_PROMO" to deactivatePromo,
                    "SELECTED_CODE" to stockKey
                )
            )
        }
        // The result is set before the base dismissal runs.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.attach(this)

        // Each branch sets the title and button texts and yields the description text.
        val description = when (stockKey) {
            CASHBACK_BUNDLE_KEY -> {
                binding.btnClose.text = getString(R.string.button_close)
                binding.tvStockInfoTitle.text = getString(R.string.cashback_title)
                getString(R.string.stock_cashback_info)
            }

            CASCADE_BUNDLE_KEY -> {
                binding.btnClose.text = getString(R.string.button_close)
                binding.tvStockInfoTitle.text = getString(R.string.cascade_title)
                getString(R.string.stock_cascade_info)
            }

            BONUS_BUNDLE_KEY -> {
                binding.btnClose.text = getString(R.string.button_close)
                binding.tvStockInfoTitle.text = getString(R.string.bonus_used)
                getString(R.string.stock_bonus_info)
            }

            CASCADE_CHOSEN_PROMO_DISABLED_BUNDLE_KEY -> {
                binding.btnClose.text = getString(R.string.button_close)
                binding.tvStockInfoTitle.text = getString(R.string.promocode)
                binding.ivIconInfoType.isVisible = true
                getString(R.string.promo_disabled_warning)
            }

            // This is the only branch that shows the agree button, and it relabels the close
            // button as a "no" answer.
            CASCADE_CHOOSE_DEACTIVATE_PROMO_BUNDLE_KEY -> {
                binding.tvStockInfoTitle.text = getString(R.string.promocode)
                binding.ivIconInfoType.isVisible = true
                binding.btnClose.text = getString(R.string.button_no)
                binding.btnAgree.isVisible = true
                getString(R.string.using_cascade_warning)
            }

            else -> ""
        }
        binding.tvDesc.text = description
        // The flag must be set before dismiss because onDismiss reads it.
        binding.btnAgree.setOnClickListener {
            deactivatePromo = true
            dialog?.dismiss()
        }
        binding.ivIconClose.setOnClickListener {
            dialog?.dismiss()
        }
        binding.btnClose.setOnClickListener {
            dialog?.dismiss()
        }
    }

    companion object {
        const val ZERO = 0
        const val STOCK_KEY_BUNDLE_KEY = "stock_key"
        const val CASHBACK_BUNDLE_KEY = "cashback"
        const val BONUS_BUNDLE_KEY = "bonus"
        const val CASCADE_CHOOSE_DEACTIVATE_PROMO_BUNDLE_KEY =
            "CHOOSE_CASCADE_DEACTIVATE_PROMO"
        const val CASCADE_CHOSEN_PROMO_DISABLED_BUNDLE_KEY = "CASCADE_CHOSEN_PROMO_DISABLED"
        const val CASCADE_BUNDLE_KEY = "cascade"
    }
}
