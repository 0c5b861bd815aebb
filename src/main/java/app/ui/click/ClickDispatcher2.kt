/*
 * Routes clicks from many screens, dialogs and views through one View.OnClickListener class. Each
 * instance pairs a target object with an integer type, and onClick picks the action for that type
 * and casts target to the class it expects. Most branches forward to a method on the target,
 * dismiss it or pop its navigation back stack. A few branches run several steps whose order
 * matters. Type and target have to match when the instance is built, because nothing checks them
 * before the cast.
 */
package app.ui.click

import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import bundle.BundleBuilder
import chat.ui.res.ViewIds
import com.facebook.login.DeviceAuthDialog
import com.belritix.inAppNotification.view.component.dialog.AlertDialog
import com.belritix.inAppNotification.view.component.dialog.FullScreenDialog
import com.belritix.stories.views.storyItem.StoryItemView
import inapp.InAppNotificationController
import kz.lanvotia.mobile.screens.cart.mappers.StockInfoBottomSheetFragment
import kz.lanvotia.mobile.screens.checkout.profile.ChoosePhotoBottomSheet
import kz.lanvotia.mobile.screens.checkout.profile.epay.SelectEpayProviderDialogFragment
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.common.ElneDorUnsignedOrderDialogFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryReceiverFragment
import kz.lanvotia.mobile.screens.filter.FilterFragment
import screens.filter.options.FilterOptionsAdapter
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.onHeaderButtonClick
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment
import kz.lanvotia.mobile.screens.shared.help.HelpDialogFragment
import logging.AnalyticsLogger
import menu.MenuItemHandler
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselCellView
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView

/**
 * A type and target that do not match are accepted here, but the cast in onClick then throws
 * ClassCastException when the view is clicked.
 */
class ClickDispatcher2(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Types 0 to 27 each have their own branch. Any other value, including a negative one,
        // falls to the else branch, and target is cast to ConversationExtensionHeaderView.
        when (type) {
            0 -> ViewActionHandler.onViewClick(target as ViewActionHandler, view)

            1 -> {
                val controller = target as InAppNotificationController
                // The listener gets the payload id and the event is logged before close(), so both
                // happen while the controller is still open.
                controller.eventListener.onDismissed(controller.notification.payload.id)
                AnalyticsLogger.log(controller, "In-app dismissed by dialog click")
                controller.close()
            }

            2 -> (target as DeviceAuthDialog).c0()

            3 -> AlertDialog.a0(target as AlertDialog, view)

            4 -> FullScreenDialog.b0(target as FullScreenDialog, view)

            5 -> StoryItemView.E(target as StoryItemView, view)

            6 -> (target as StockInfoBottomSheetFragment).dismiss()

            7 -> {
                val sheet = target as ChoosePhotoBottomSheet
                // The option callback runs before dismiss(), so it runs while the sheet is still
                // shown.
                sheet.onOptionSelected.invoke()
                sheet.dismiss()
            }

            8 -> (target as SelectEpayProviderDialogFragment).dismissAllowingStateLoss()

            9 -> (target as CheckoutCourierMapFragment).onConfirmClick()

            10 -> {
                val fragment = target as CheckoutElneDorCalculatorFragment
                // The calculation uses the term selected at click time together with the
                // fragment's productPrice.
                fragment.calculatorViewModel().calculate(fragment.selectedTerm(), fragment.productPrice)
            }

            11 -> {
                val fragment = target as ElneDorUnsignedOrderDialogFragment
                // The callback runs before dismiss(), as in type 7.
                fragment.callback.invoke()
                fragment.dismiss()
            }

            12 -> CheckoutElneDorSignContractFragment.onSignClick(target as CheckoutElneDorSignContractFragment)

            13 -> {
                val fragment = target as CheckoutDeliveryAddressFragment
                val selectedAddressId = fragment.viewModelLazy.value.selectedAddressId
                // The result is posted before popBackStack(), so the destination below can read
                // SELECTED_ADDRESS_ID under SELECTED_ADDRESS_KEY once it is back on top.
                fragment.setFragmentResult(
                    "SELECTED_ADDRESS_KEY",
                    BundleBuilder.bundleOf("SELECTED_ADDRESS_ID" to selectedAddressId)
                )
                fragment.findNavController().popBackStack()
            }

            14 -> CheckoutDeliveryCreateAddressFragment.onSaveClick(target as CheckoutDeliveryCreateAddressFragment)

            15 -> (target as CheckoutDeliveryReceiverFragment).findNavController().popBackStack()

            16 -> (target as FilterFragment).findNavController().popBackStack()

            17 -> {
                val holder = target as FilterOptionsAdapter.OptionViewHolder
                val checkBox = holder.binding.checkBox
                // The check box state is flipped rather than set, so each click on the row toggles
                // it.
                checkBox.isChecked = !checkBox.isChecked
            }

            18 -> onHeaderButtonClick(target as MainFragment)

            // This goes through the activity's back handling, not the fragment's navigation
            // controller as in types 15, 16 and 21.
            19 -> (target as WebViewFragment).requireActivity().onBackPressed()

            20 -> (target as FeedbackBottomSheetFragment).dismiss()

            21 -> (target as MapInventoryFragment).findNavController().popBackStack()

            22 -> IdentificationCalculatorFragment.onCalculateClick(target as IdentificationCalculatorFragment)

            23 -> (target as HelpDialogFragment).dismiss()

            24 -> (target as ButtonBannerView).E()

            25 -> {
                val cellView = target as ArticleAttachmentCarouselCellView
                val anchorPosition = cellView.h.J0()
                val layoutManager = cellView.h
                var targetPosition = layoutManager.M0()
                // When the value from M0() equals the one from J0(), the target steps back by one.
                // For example, if both are 3, the target becomes 2.
                if (targetPosition == anchorPosition) {
                    targetPosition = anchorPosition - 1
                }
                val scroller = cellView.i
                // The target is written to the scroller even when it is negative. For example, if
                // both values are 0, the target becomes -1, and the scroll below is skipped.
                scroller.targetPosition = targetPosition
                // Only scroll when the computed position is valid
                if (targetPosition >= 0) {
                    layoutManager.startSmoothScroll(scroller)
                }
            }

            // Passes ButtonName.SHARE to the callback held at h.a on the header view.
            26 -> (target as ArticleHeaderView).h.a.invoke(ArticleHeaderState.ButtonName.SHARE)

            // onItemSelected is nullable, and when it is null the safe call makes this click do
            // nothing.
            27 -> (target as MenuItemHandler).onItemSelected?.invoke(ViewIds.menu_item_gallery)

            else -> (target as ConversationExtensionHeaderView).f.a.invoke(ConversationExtensionHeaderState.ButtonName.BACK)
        }
    }
}
