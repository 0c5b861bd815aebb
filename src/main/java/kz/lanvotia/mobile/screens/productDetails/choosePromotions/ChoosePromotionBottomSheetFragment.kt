/*
 * Shows a promotion's products in a bottom sheet, lets the user pick one and sends the pick back
 * to the activity. The promotion and the parent-product parameters are read lazily from fragment
 * arguments. onCreateDialog hands the parent parameters and an in-cart flag to the view model, and
 * onViewCreated then fills the list and wires up the buttons. Tapping an item stores it both here
 * and in the view model. The choose button asks the view model to add or update, and each emission
 * of its updates flow publishes the local selection under "CHOOSE_PROMOTION_KEY" and closes the
 * sheet.
 */
package kz.lanvotia.mobile.screens.productDetails.choosePromotions

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentChoosePromotionBinding
import app.core.BottomSheetFooterHelper
import app.feedback.adapter.PromotionAdapter as PromotionsAdapter
import productutils.isDigitalSet as isDigitalSetProduct
import preorders.isPreorder
import core.FragmentInjector as BaseBindingFragment
import base.BottomSheetShowListener

class ChoosePromotionBottomSheetFragment :
    BaseBindingFragment<FragmentChoosePromotionBinding>(FragmentChoosePromotionBinding::inflate) {

    private val footerHelper = BottomSheetFooterHelper()

    @Suppress("DEPRECATION")
    private val allPromotions by lazy {
        // The cast is non-nullable, so missing arguments or a missing key throw on first access,
        // which happens in onCreateDialog before any view exists.
        arguments?.getSerializable("PROMOTION_KEY") as PromotionUIModel
    }

    private val parentProductParams by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("PARENT_PRODUCT_KEY", ChoosePromotionsParentProductParams::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                getParcelable<ChoosePromotionsParentProductParams>("PARENT_PRODUCT_KEY")!!
            }
        }
    }

    private val viewModel by viewModels<ChoosePromotionViewModel>()

    /**
     * Only the adapter callback assigns this, so it stays null until the user taps an item, and
     * that null is what gets published if the view model emits before any tap.
     */
    private var selectedPromotion: PromotionUIModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A required promotion gets the gift title. Otherwise, at least one digital-set product
        // gives the recommend-adding title, and anything else gives the set title. A null result
        // or a null product list counts as having no digital sets.
        binding.tvName.text = if (allPromotions.isRequired == true) {
            getString(R.string.choose_gift)
        } else {
            val hasDigitalPoSs = allPromotions.result?.products?.any { product ->
                product.isDigitalSetProduct()
            } ?: false
            if (hasDigitalPoSs) {
                getString(R.string.product_details_recommend_adding_title)
            } else {
                getString(R.string.choose_set)
            }
        }
        val promotion = allPromotions
        val selectedSetSku = parentProductParams?.selectedSetSku ?: ""
        val onClick: (PromotionUIModel) -> Unit = { promotionUIModel ->
            selectedPromotion = promotionUIModel
            viewModel.newPromotion = promotionUIModel
        }
        binding.rvPromo.adapter = PromotionsAdapter().apply {
            this.onPromotionSelected = onClick
            products = emptyList()
            selectedPosition = DEFAULT_POSITION
            // Only the first MAX_PRODUCTS_COUNT items are shown, so 25 products give 20 rows.
            products = (promotion.result?.products ?: emptyList()).take(MAX_PRODUCTS_COUNT)
            this.selectedPromotion = promotion
            // Preselects the row of the set SKU already chosen for the parent product;
            // onCreateDialog reads a result of -1 from this same lookup as not in the cart.
            selectedPosition = promotion.indexOfSetSku(selectedSetSku)
            notifyDataSetChanged()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnChoose.setOnClickListener {
            addOrUpdatePromotion()
        }
        val updates = viewModel.updates
        // repeatOnLifecycle runs the collector only while the view is at least STARTED and
        // restarts it after a stop, so results are published and the sheet dismissed only while
        // the view is started.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updates.collect {
                    requireActivity()
                        .supportFragmentManager
                        .setFragmentResult(
                            "CHOOSE_PROMOTION_KEY",
                            bundleOf(
                                "SELECTED_PROMO_KEY" to selectedPromotion
                            )
                        )
                    dismiss()
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The footer helper's sheet callback is registered here and removed again in
            // onDestroyView, which keeps one registration per dialog.
            setOnShowListener(BottomSheetShowListener(this@ChoosePromotionBottomSheetFragment))
            (this as BottomSheetDialog).behavior.addBottomSheetCallback(footerHelper.bottomSheetCallback)

            val isPreorder =
                allPromotions.result?.products?.any { it.isPreorder() } ?: false
            if (isPreorder) {
                viewModel.analytics.trackEvent(event = "pdp")
            }

            val selectedSetSku = parentProductParams?.selectedSetSku ?: ""
            // The view model is told the parent's set is in the cart exactly when its SKU is found
            // in this promotion, the same lookup that picks the preselected row.
            viewModel.isInCart = allPromotions.indexOfSetSku(selectedSetSku) != -1

            viewModel.parentProductParams = parentProductParams
        }
    }

    fun setupFooter(
        bottomSheetDialog: BottomSheetDialog,
        footer: ViewGroup,
        windowManager: WindowManager,
        isGrandChild: Boolean
    ) {
        footerHelper.setupFooter(bottomSheetDialog, footer, windowManager, isGrandChild)
    }

    /**
     * Undoes the callback registration from onCreateDialog and detaches the adapter before the
     * view goes away, so the list's adapter does not keep the destroyed view.
     */
    override fun onDestroyView() {
        (dialog as BottomSheetDialog).behavior.removeBottomSheetCallback(footerHelper.bottomSheetCallback)
        binding.rvPromo.adapter = null
        super.onDestroyView()
    }

    private fun addOrUpdatePromotion() {
        viewModel.tryAddOrUpdate()
    }

    private companion object {

        /**
         * Means no row is selected; it is set first and then replaced by the position of the
         * chosen set SKU.
         */
        const val DEFAULT_POSITION = -1

        const val MAX_PRODUCTS_COUNT = 20

    }

}
