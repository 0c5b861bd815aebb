/*
 * Turns a click into one of twenty-one screen actions, chosen by the integer action passed in with
 * the target. Each branch casts target to the one type it expects and then calls that object, so
 * the creator of the listener must pair each code with a matching target. The two constructor
 * fields are the only state, and nothing is kept between clicks. Codes 0 to 19 each have their own
 * branch, and every other value falls through to the button banner branch.
 */
package app.ui.click

import android.view.View
import android.widget.TextView
import androidx.media3.ui.c_2
import androidx.navigation.fragment.a_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belritix.inAppNotification.view.component.dialog.BottomSheetDialog
import com.belritix.stories.views.storyItem.StoryItemView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.search.SearchBarController
import app.ext.ActivityUtils
import app.map.MapFilterParams
import app.binding.MapScreenBinding
import app.binding.MapScreenBinding2
import app.util.AppUtils
import java.util.Calendar
import kz.lanvotia.auth.ui.passwordrecovery.PasswordRecoveryFragment
import kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog
import kz.lanvotia.mobile.screens.checkout.profile.ChoosePhotoBottomSheet
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryEditReceiverFragment
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.mobile.screens.productDetails.choosePromotions.ChoosePromotionBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.profile.editAddress.EditAddressMapFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.CancelOrderFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.FeedbackCreationResultFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.UserFeedbacksFragment
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

/**
 * If target does not match the type its action expects, the cast throws ClassCastException when
 * the view is clicked, not when the listener is built.
 */
class ViewActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * Only actions 2 and 3 pass the clicked view on; every other branch ignores it.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val holder = target as c_2.f_2
                val adapterPosition = holder.adapterPosition
                val outer = holder.`this$0`
                val anchorView = outer.z
                // Position 0 calls e with outer.g and position 1 calls e with outer.i, both with
                // the same anchor view. Any other position, such as 2 or a negative one, calls
                // outer.k.dismiss() instead.
                if (adapterPosition == 0) {
                    outer.e(outer.g, anchorView)
                } else if (adapterPosition != 1) {
                    outer.k.dismiss()
                } else {
                    outer.e(outer.i, anchorView)
                }
            }

            1 -> { // SearchBarController
                val controller = target as SearchBarController
                // run only executes when inputField is non-null, so without a field neither the
                // text clear nor clearAndRefresh happens.
                controller.inputField?.run {
                    text?.clear()
                    controller.clearAndRefresh()
                }
            }

            2 -> BottomSheetDialog.Z(target as BottomSheetDialog, view)
            3 -> StoryItemView.I(target as StoryItemView, view)
            4 -> { // DatePickerDialog
                val dialog = target as DatePickerDialog
                dialog.f0()
                // b is only called when it is set. It receives year, month and day read from
                // calendar a, and Calendar.MONTH is zero-based, so a date in March arrives as
                // month 2.
                dialog.b?.b(
                    dialog.a.get(Calendar.YEAR),
                    dialog.a.get(Calendar.MONTH),
                    dialog.a.get(Calendar.DAY_OF_MONTH)
                )
                // The dialog is dismissed whether or not b was set.
                dialog.dismiss()
            }

            5 -> a_2.a(target as PasswordRecoveryFragment).popBackStack()
            6 -> {
                // Toggle the flag, leaving it unset when it has no value yet
                val toggleState = (target as UnauthorizedFragment).viewModel.toggleState
                val value = toggleState.value
                toggleState.value = if (value != null) !value else null
            }

            7 -> (target as TradeInInfoDialog).dismiss()
            8 -> (target as ChoosePhotoBottomSheet).dismiss()
            9 -> {
                val fragment = target as CheckoutMapStoreFragment
                // A null bottomSheetBehavior skips only this call, and the store container is
                // still hidden. The binding!! cast throws if the binding is null.
                fragment.bottomSheetBehavior?.L(BottomSheetBehavior.STATE_COLLAPSED)
                (fragment.binding!! as MapScreenBinding2).storeContainer.visibility = View.GONE
            }

            10 -> a_2.a(target as CheckoutDeliveryEditReceiverFragment).popBackStack()

            11 -> (target as ProductDetailsFragment).viewModel.handleClick()
            12 -> ChoosePromotionBottomSheetFragment.onCloseClick(target as ChoosePromotionBottomSheetFragment)
            13 -> {
                val fragment = target as MapInventoryFragment
                // checked is read once, before requestLocation, and the same value then decides
                // both the coordinates and the tracking below.
                val checked = (fragment.binding!! as MapScreenBinding).filters.near.isChecked
                val near: TextView = (fragment.binding!! as MapScreenBinding).filters.near
                if ((fragment.binding!! as MapScreenBinding).filters.near.isChecked) {
                    fragment.requestLocation()
                    fragment.deliveryAnalytics.trackFilterClick(near.text.toString())
                }
                val model = fragment.viewModel
                // When the filter is off, both coordinates are exactly 0.0. When it is on, they
                // come from lastLocation as it stands at this point in the click.
                val latitude = if (checked) {
                    AppUtils.orZero(fragment.lastLocation?.position?.latitude)
                } else {
                    0.0
                }
                val longitude = if (checked) {
                    AppUtils.orZero(fragment.lastLocation?.position?.longitude)
                } else {
                    0.0
                }
                // Reset the filters to the defaults, keeping only the location
                model.filterParams = MapFilterParams.DEFAULT.copy(latitude = latitude, longitude = longitude)
                val query = fragment.searchQuery.value
                // A null search query is loaded as an empty string, so inventory reloads even when
                // nothing has been typed.
                fragment.viewModel.loadInventory(query ?: "")
            }

            14 -> {
                val fragment = target as EditAddressMapFragment
                // The keyboard is only hidden while the fragment has an activity, but
                // searchAddress runs either way.
                fragment.activity?.let { ActivityUtils.hideKeyboard(it) }
                fragment.searchAddress()
            }

            15 -> (target as CancelOrderFragment).dismiss()
            16 -> ReorderFragment.onViewCreated(target as ReorderFragment)
            17 -> {
                val sheet = target as StatusBottomSheet
                // When onStatusClick is unset, the click does nothing. The sheet passes itself as
                // the callback's argument.
                sheet.onStatusClick?.invoke(sheet)
            }

            18 -> a_2.a(target as FeedbackCreationResultFragment)
                .navigate(R.id.action_feedbackCreationResultFragment_to_userFeedbacksFragment)

            19 -> a_2.a(target as UserFeedbacksFragment).popBackStack()
            else -> {
                // Any action outside 0 to 19, for example 20 or -1, reaches this branch. The steps
                // run in a fixed order: banner.a.b first, then h.cancel, then E.
                val banner = target as ButtonBannerView
                banner.a.b.invoke()
                banner.h.cancel()
                banner.E()
            }
        }
    }
}
