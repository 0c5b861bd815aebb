/*
 * Sends each click to one of many unrelated actions, chosen by caseIndex, so a single
 * View.OnClickListener class serves many screens, dialogs and views. Each branch casts target to
 * the type that branch expects and then calls into it. The index and the target's type must
 * therefore be paired when the listener is built, because a mismatched pair throws
 * ClassCastException on click, not at construction. Any index outside 0 through 20, including
 * negatives, falls through to the BottomSheetView branch. InAppNotificationController attaches
 * case 0 to its blur background.
 */
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import app.resources3.DrawableIds
import com.belritix.inAppNotification.view.component.dialog.BottomSheetDialog
import com.belritix.stories.views.StoryDialog
import com.belritix.stories.views.storyItem.StoryItemView
import extensions.hideKeyboard
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog
import kz.lanvotia.mobile.screens.checkout.profile.ChoosePhotoBottomSheet
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryEditReceiverFragment
import kz.lanvotia.mobile.screens.filter.FilterFragment
import kz.lanvotia.mobile.screens.productDetails.choosePromotions.ChoosePromotionBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.CancelOrderFragment
import kz.lanvotia.mobile.screens.profile.userProfile.FillUserDataFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.CreateFeedbackFragment
import kz.lanvotia.welcomepage.WelcomeFragment
import kz.lanvotia.welcomepage.WelcomeViewModel
import logging2.AnalyticsLogger
import screens.filter.options.FilterOptionsAdapter
import sdk.BundleBuilder
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.common.loadmore.LoadMoreView
import zendesk.ui.android.conversation.bottomsheet.BottomSheetView

/** Shared click listener; [caseIndex] selects how [target] handles the click. */
class CancelSheetClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * Only cases 1, 2, 3 and 15 pass the clicked view on; every other branch acts on target alone.
     */
    override fun onClick(view: View) {
        when(caseIndex) {
            0 -> {
                // Background tap on an in-app message. The dismissal callback gets the value
                // logged elsewhere as the in-app id first, then a warning is logged. Last,
                // controller.a() detaches the blur layout from its parent before running the base
                // class's a().
                val controller = target as InAppNotificationController
                controller.inAppCallback.onInAppDismissed(controller.wrapper.inAppType.b)
                AnalyticsLogger.logWarning(
                    controller,
                    "In-app dismissed by background click"
                )
                controller.a()
            }
            1 -> {
                val sheet = target as BottomSheetDialog
                BottomSheetDialog.Y(sheet, view)
            }
            2 -> {
                val dialog = target as StoryDialog
                StoryDialog.c(dialog, view)
            }
            3 -> {
                val storyItemView = target as StoryItemView
                StoryItemView.J(storyItemView, view)
            }
            4 -> {
                // Password visibility toggle, where the right icon doubles as the state.
                // ic_password_toggle_on goes with unmasked text, so the click masks it and
                // switches to ic_password_toggle_off. Any other icon unmasks the text and switches
                // to ic_password_toggle_on.
                val pdsInputLayout = target as PdsInputLayout
                val selection: Int
                // The cursor position is read before the transformation method changes, because
                // swapping it resets the EditText's selection. selectionEnd is -1 when there is no
                // selection, hence the >= 0 guard before restoring it.
                selection = pdsInputLayout.editText.selectionEnd
                if (pdsInputLayout.iconRight == DrawableIds.ic_password_toggle_on) {
                    pdsInputLayout.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    pdsInputLayout.iconRight = DrawableIds.ic_password_toggle_off
                } else {
                    pdsInputLayout.editText.transformationMethod = null
                    pdsInputLayout.iconRight = DrawableIds.ic_password_toggle_on
                }
                if (selection >= 0) {
                    pdsInputLayout.editText.setSelection(selection)
                }
            }
            5 -> {
                val dialog = target as TradeInInfoDialog

                dialog.dismiss()
            }
            6 -> {
                val sheet = target as ChoosePhotoBottomSheet
                sheet.galleryListener()
                sheet.dismiss()
            }
            7 -> {
                val fragment = target as CheckoutCourierMapFragment
                fragment.findNavController().popBackStack()
            }
            8 -> {
                val fragment = target as CheckoutElneDorSignContractFragment
                // The click carries no data: orderId and contractCode are read from the fragment
                // itself at click time.
                fragment.viewModel.signContract(fragment.orderId, fragment.contractCode)
            }
            9 -> {
                val fragment = target as CheckoutMapStoreFragment
                // Opens the map filter destination preloaded with the three current filterState
                // toggles. The receiving screen must read them under exactly these keys.
                fragment.findNavController().navigate(
                    R.id.nav_checkout_map_filter,
                    BundleBuilder.bundleOf(
                        "FILTER_STORE" to fragment.viewModel.filterState.showStores,
                        "FILTER_PICKUP_POINT" to fragment.viewModel.filterState.showPickupPoints,
                        "FILTER_SHOW_CASE" to fragment.viewModel.filterState.showShowcases
                    )
                )
            }
            10 -> {
                val fragment = target as CheckoutDeliveryEditReceiverFragment
                // Delegates to the fragment's static helper with the fragment as argument.
                CheckoutDeliveryEditReceiverFragment.deleteReceiver(fragment)
            }
            11 -> {
                val fragment = target as FilterFragment
                FilterFragment.resetFilters(fragment)
            }
            12 -> {
                val holder = target as FilterOptionsAdapter.OptionViewHolder
                // Inverts the checkbox from code, so the view this listener is attached to acts as
                // a toggle for the holder's checkbox.
                holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
            }
            13 -> {
                val dialog = target as ChoosePromotionBottomSheetFragment

                dialog.dismiss()
            }
            14 -> {
                val fragment = target as MapInventoryFragment
                // activity is null once the fragment is detached; then only the keyboard step is
                // skipped and showCurrentLocation still runs.
                fragment.activity?.hideKeyboard()
                fragment.showCurrentLocation()
            }
            15 -> {
                val fragment = target as CancelOrderFragment
                CancelOrderFragment.onCloseClick(fragment, view)
            }
            16 -> {
                val fragment = target as FillUserDataFragment
                fragment.requireActivity().onBackPressedDispatcher.d()
            }
            17 -> {
                val fragment = target as CreateFeedbackFragment
                fragment.findNavController()
                    .popBackStack()
            }
            18 -> {
                val fragment = target as WelcomeFragment
                // The language is fixed per branch: this index always selects RUSSIAN.
                fragment.viewModel.selectLanguage(WelcomeViewModel.Language.RUSSIAN)
            }
            19 -> {
                // This local view shadows the onClick parameter, so the clicked view is not used
                // in this branch, nor in the next two.
                val view = target as ButtonBannerView
                view.a.b.invoke()
                view.h.cancel()
                view.E()
            }
            20 -> {
                val view = target as LoadMoreView
                view.e.a.invoke()
            }
            else -> {
                // Fallback for every index not matched above; target must be a BottomSheetView, or
                // the cast throws.
                val view = target as BottomSheetView
                view.q.a.invoke()
                view.dismiss()
            }
        }
    }
}
