/*
 * Dispatches one view click to one of many unrelated actions, chosen by the integer `kind` fixed
 * at construction. `target` is stored untyped, and each branch casts it to the type that branch
 * needs, so a `kind` paired with a `target` of another type fails with ClassCastException only
 * when the click happens. Any `kind` without its own branch, such as a negative value or one above
 * 22, falls to the last branch, which treats `target` as a MenuItemHandler. Most branches either
 * hand the click to the target or end the current screen through its nav controller or dialog.
 */
package app.ui.click

import action.ActionHandler
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.media3.ui.PlayerControlView
import androidx.navigation.fragment.findNavController
import app.binding.CheckboxListBinding
import app.binding.MapScreenBinding
import app.dialog.CancellableDialog
import app.map.MapFilterParams
import chat.ui.res.ViewIds
import com.google.android.material.datepicker.MaterialDatePicker
import com.belritix.inAppNotification.view.component.dialog.AlertDialog
import com.belritix.inAppNotification.view.component.dialog.FullScreenDialog
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.cart.mappers.StockInfoBottomSheetFragment
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapFilterFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryCreateReceiverFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryReceiverFragment
import kz.lanvotia.mobile.screens.filter.FilterItemListFragment
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.BaseFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.UserFeedbackInfoFragment
import menu.MenuItemHandler
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselCellView
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView

// Shared click listener; `kind` selects what to do with `target`.
class SwitchingClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> PlayerControlView.a(target as PlayerControlView)
            // The function-type cast is checked only against the erased Function0 type at runtime.
            1 -> (target as () -> Unit).invoke()
            2 -> (target as CancellableDialog).cancel()
            3 -> {
                (target as MaterialDatePicker<*>).run {
                    A.isEnabled = Y().F1()
                    y.toggle()
                    // Flips between 0 and 1; any value other than 1 also becomes 1.
                    n = if (n == 1) 0 else 1
                    c0(y)
                    b0()
                }
            }
            5 -> (target as ActionHandler).handleClick()
            6 -> AlertDialog.Z(target as AlertDialog, view)
            7 -> FullScreenDialog.Y(target as FullScreenDialog, view)
            // The flag is set before dismiss(), so it already holds true when dismissal begins.
            8 -> (target as StockInfoBottomSheetFragment).apply {
                deactivatePromo = true
                dismiss()
            }
            9 -> CheckoutCourierMapFragment.handleClick(target as CheckoutCourierMapFragment)
            10 -> CheckoutElneDorCalculatorFragment.submitLoanApplication(
                target as CheckoutElneDorCalculatorFragment
            )
            11 -> {
                (target as CheckoutMapFilterFragment).apply {
                    // Checkboxes map out of visual order: third is store, first is pickup point,
                    // second is showcase. Analytics gets the raw showcase state.
                    deliveryAnalytics.logFilterPreferenceChanged(
                        storePreference = (binding as CheckboxListBinding).thirdCheckBox.isChecked,
                        pickupPointPreference = (binding as CheckboxListBinding).firstCheckBox.isChecked,
                        showCasePreference = (binding as CheckboxListBinding).secondCheckBox.isChecked
                    )
                    // The showcase entry is negated here, so a checked second box sends
                    // FILTER_SHOW_CASE = false while analytics gets true. The result is posted
                    // before popBackStack, so a listener on the "FILTER" key receives it once its
                    // screen is started again.
                    setFragmentResult(
                        "FILTER",
                        bundleOf(
                            "FILTER_STORE" to (binding as CheckboxListBinding).thirdCheckBox.isChecked,
                            "FILTER_PICKUP_POINT" to (binding as CheckboxListBinding).firstCheckBox.isChecked,
                            "FILTER_SHOW_CASE" to !(binding as CheckboxListBinding).secondCheckBox.isChecked
                        )
                    )
                    findNavController().popBackStack()
                }
            }
            // Kinds 12, 13, 14 and 19 only pop the back stack of the fragment's nav controller.
            12 -> {
                (target as CheckoutDeliveryAddressFragment).apply {
                    findNavController()
                        .popBackStack()
                }
            }
            13 -> {
                (target as CheckoutDeliveryCreateAddressFragment).apply {
                    findNavController()
                        .popBackStack()
                }
            }
            14 -> {
                (target as CheckoutDeliveryCreateReceiverFragment).apply {
                    findNavController()
                        .popBackStack()
                }
            }
            15 -> {
                (target as CheckoutDeliveryReceiverFragment).apply {
                    // Opens the create-receiver destination and carries the current merchant code
                    // in the arguments.
                    findNavController().navigate(
                        R.id.nav_checkout_delivery_create_user,
                        bundleOf("merchantCode" to merchantType.code)
                    )
                }
            }
            16 -> {
                (target as FilterItemListFragment).apply {
                    // Builds a new list in which every group is collapsed and replaces
                    // `filterGroups` with it. A group of any other subtype throws
                    // IllegalArgumentException before the adapter is touched.
                    filterGroups = filterGroups.mapTo(ArrayList<BaseFilterUiModel>()) { item ->
                        when (item) {
                            is MultiSelectFilterUiModel -> item.copy(isExpanded = false)
                            is ColorFilterUiModel -> item.copy(isExpanded = false)
                            is CheckListFilterUiModel -> item.copy(isExpanded = false)
                            is CategoryFilterUiModel -> item.copy(isExpanded = false)
                            else -> throw IllegalArgumentException("type is undefined")
                        }
                    }
                    groupAdapter.addAll(filterGroups)
                    // Runs after the adapter gets the collapsed groups, so the expand/collapse
                    // state is recomputed from them.
                    updateExpandCollapseState()
                }
            }
            17 -> {
                (target as WebViewBottomSheetFragment).requireActivity().onBackPressed()
            }
            18 -> {
                (target as MapInventoryFragment).apply {
                    // A checked nonShowcase box means showcase stores should be left out.
                    val showShowcase = (binding as MapScreenBinding).filters.nonShowcase.isChecked
                    val text = (binding as MapScreenBinding).filters.nonShowcase.text

                    if (showShowcase) {
                        // Analytics is logged only when the box is checked, and uses the box's
                        // visible label.
                        deliveryAnalytics.logShowcaseFilter(text.toString())
                    }

                    // Starts from INITIAL_STATE, so any other filter values set earlier are
                    // dropped. A checked box gives hasShowCase = false.
                    inventoryViewModel.filterParams =
                        MapFilterParams.INITIAL_STATE.copy(hasShowCase = showShowcase.not())

                    // The params are assigned before the load starts. A null current code becomes
                    // an empty string.
                    inventoryViewModel.loadStores(currentCode.value ?: "")
                }
            }
            19 -> {
                (target as UserFeedbackInfoFragment).findNavController().popBackStack()
            }
            20 -> (target as ButtonBannerView).apply {
                a.a.invoke()
                E()
            }
            21 -> {
                (target as ArticleAttachmentCarouselCellView).apply {
                    // Scroll on to the next attachment if there is one
                    val firstPosition = h.N0()
                    val layoutManager = h
                    var nextPosition = layoutManager.O0()
                    // When both positions read from `h` are equal, the target becomes the one
                    // after the first. For example, 3 and 3 give target 4. Otherwise the second
                    // position is used as is.
                    if (nextPosition == firstPosition) {
                        nextPosition = firstPosition + 1
                    }
                    val scroller = i
                    scroller.targetPosition = nextPosition
                    // No scroll is started past the last item. With itemCount 4, target 4 is
                    // skipped.
                    if (nextPosition < g.itemCount) {
                        layoutManager.startSmoothScroll(scroller)
                    }
                }
            }
            // Passes the CLOSE button name to the header's callback.
            22 -> (target as ArticleHeaderView).h.a.invoke(ArticleHeaderState.ButtonName.CLOSE)
            else -> (target as MenuItemHandler).onMenuItemClick?.invoke(ViewIds.menu_item_camera)
        }
    }
}
