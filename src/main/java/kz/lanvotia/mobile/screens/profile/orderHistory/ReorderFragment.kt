/*
 * Shows a bottom sheet that loads the reorder details for one order, lists its items read-only and
 * lets the user place the order again. Loading starts from onViewCreated and its result drives the
 * list, the reminder text, the promotions list and whether the reorder button is enabled. The
 * reorder button sends the loaded order back to the view model. Both load and reorder outcomes are
 * reported as fragment results on the activity's fragment manager, after which the sheet dismisses
 * itself. The helper's sheet callback is added when the dialog is created and removed when the
 * view is destroyed.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.binding.ProductDetailBinding
import app.core.BottomSheetFooterHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.screens.cart.adapter.CartAdapter
import kz.lanvotia.mobile.screens.utils.expandPromotions
import orders.details.FeedbackPage
import result.ApiResult
import ui.gifts.GiftOrSetAdapter
import app.cart.mapping.toCartContent

class ReorderFragment : FeedbackPage() {
    private lateinit var binding: ProductDetailBinding
    private val viewModel by viewModels<ReorderViewModel>()
    /**
     * Bundle.getLong yields 0 for a missing key, so both missing arguments and a missing
     * "order_id" give 0L, which is still passed to loadReorderInfo.
     */
    private val orderId by lazy {
        arguments?.getLong("order_id") ?: 0L
    }
    /**
     * The same helper instance supplies the callback that is added in onCreateDialog and removed
     * in onDestroyView, so the removal matches the registration.
     */
    private val bottomSheetHelper = BottomSheetFooterHelper()
    fun setupBottomSheet(
        bottomSheetDialog: BottomSheetDialog,
        footer: ViewGroup,
        windowManager: WindowManager,
        useFullScreenHeight: Boolean,
    ) {
        bottomSheetHelper.setupFooter(bottomSheetDialog, footer, windowManager, useFullScreenHeight)
    }

    /**
     * The show listener runs after onCreateView has set binding, so buttonsLayout is available as
     * the footer; false means the sheet does not use full screen height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                setupBottomSheet(
                    dialog as BottomSheetDialog,
                    binding.buttonsLayout,
                    requireActivity().windowManager,
                    false
                )
            }
            (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(bottomSheetHelper.bottomSheetCallback)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        (dialog as BottomSheetDialog).behavior.removeBottomSheetCallback(bottomSheetHelper.bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The items list stays hidden until a successful load supplies an adapter.
        binding.orderItemsRv.visibility = View.GONE
        // Only Success with non-null data updates the items, button and promotions. Results that
        // are neither Success nor Failure leave the views as they are.
        viewModel.reorderInfo.observe(viewLifecycleOwner) { response ->
            if (response is ApiResult.Success) {
                response.data?.let { order ->
                    val cartContent = order.toCartContent()
                    val adapter = CartAdapter(cartContent, null).apply {
                        readOnly = true
                    }
                    binding.orderItemsRv.adapter = adapter
                    binding.orderItemsRv.visibility = View.VISIBLE
                    // The reminder shows unless isRetail is exactly true, so a null value counts
                    // as not retail.
                    binding.reminderTextView.isVisible = order.isRetail != true

                    // A null availableQuantity counts as 0. Products with quantities 0 and null
                    // and no available service give Disabled, while one product with quantity 3
                    // gives Enabled. A null products list makes both checks false, so the button
                    // is disabled.
                    binding.reorderBt.setState(
                        if (order.products?.any { (it.availableQuantity ?: 0) > 0 } == true ||
                            order.products?.any { it.isService && it.isAvailable == true } == true)
                            PdsButton.State.Enabled
                        else
                            PdsButton.State.Disabled
                    )

                    val promotions =
                        cartContent.promotions?.filter { it.mainEntityType == "cart" && it.type == "product" }
                    binding.rvChosenCartPromotion.isVisible = !promotions.isNullOrEmpty()
                    // The list is filled only when there are promotions to show; otherwise it
                    // stays hidden by the previous line.
                    if (!promotions.isNullOrEmpty()) {
                        binding.rvChosenCartPromotion.isVisible = true
                        binding.rvChosenCartPromotion.adapter =
                            GiftOrSetAdapter(expandPromotions(promotions), plusMode = true)
                    }
                }
            }
            // A failed load posts "REORDER_FAILURE" with an empty bundle and closes the sheet.
            if (response is ApiResult.Failure) {
                requireActivity().supportFragmentManager.setFragmentResult(
                    "REORDER_FAILURE",
                    Bundle.EMPTY
                )
                dismiss()
            }
        }

        viewModel.loadReorderInfo(orderId)

        // The click reads the latest load result and does nothing unless it is Success with data.
        binding.reorderBt.setOnClickListener {
            viewModel.reorderInfo.value.let { response ->
                if (response is ApiResult.Success) {
                    response.data?.let { order ->
                        viewModel.reorder(order)
                    }
                }
            }
        }

        // Every status disables the button first. Success with data posts "REORDER_SUCCESS" with
        // the details under "order", while Success without data is reported as a failure.
        viewModel.reorderStatus.observe(viewLifecycleOwner) { response ->
            binding.reorderBt.setState(PdsButton.State.Disabled)
            if (response is ApiResult.Success) {
                response.data?.let { details ->
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "REORDER_SUCCESS",
                        bundleOf("order" to details)
                    )
                } ?: run {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "REORDER_FAILURE",
                        Bundle.EMPTY
                    )
                }
                dismiss()
            }
            if (response is ApiResult.Failure) {
                requireActivity().supportFragmentManager.setFragmentResult(
                    "REORDER_FAILURE",
                    Bundle.EMPTY
                )
                dismiss()
            }
        }
        // Close and cancel dismiss the sheet without posting any fragment result.
        binding.closeButton.setOnClickListener { dismiss() }
        binding.cancelBt.setOnClickListener { dismiss() }
        binding.reminderTextView.text = context?.getString(R.string.marketing_unavailable)
    }

    companion object {
        val TAG = ReorderFragment::class.simpleName
    }
}
