/*
 * Routes clicks from many screens through a single View.OnClickListener. Each instance pairs a
 * target object with an integer code, and onClick uses the code to cast the target to the type it
 * expects, then runs that screen's action. The actions include dismissing, navigating or popping
 * the back stack, acting on an image pager, reloading a filtered inventory, or the carousel
 * branch. The target and code are fixed at construction and are the only state. The caller must
 * pass a target whose type matches its code, because every cast is unchecked and a mismatch throws
 * ClassCastException only when the click happens.
 */
package app.ui.click

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.map.MapFilterParams
import com.belritix.inAppNotification.view.component.dialog.AlertDialog
import com.belritix.inAppNotification.view.component.dialog.FullScreenDialog
import kotlin.jvm.functions.Function0
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.cart.mappers.StockInfoBottomSheetFragment
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog
import kz.lanvotia.mobile.screens.checkout.profile.ElneDorInfoBottomDialogFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutDeliveryCreateReceiverFragment
import kz.lanvotia.mobile.screens.filter.FilterItemListFragment
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.productDetails.PDPImageGalleryFragment
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment
import kz.lanvotia.mobile.screens.profile.elneDor.payment.PaymentFailureFragment
import kz.lanvotia.verification.mlvisionutils.UserIdentificationFragment
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView

/** Shared click listener; [methodId] selects which handler runs for [dialog]. */
class ClickDispatcher(
    @JvmField val dialog: Any,
    @JvmField val methodId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 to 19 have explicit branches. Any other value, including negative ones, falls
        // into else and is cast to the carousel type.
        when (methodId) {
            0 -> androidx.media3.ui.c.a(dialog as androidx.media3.ui.c)
            1 -> AlertDialog.Y(dialog as AlertDialog, v)
            2 -> FullScreenDialog.Z(dialog as FullScreenDialog, v)
            3 -> {
                val fragment = dialog as StockInfoBottomSheetFragment
                // isActive is cleared before dismiss(), so the flag is already false by the time
                // the dismissal runs.
                fragment.isActive = false
                fragment.dismiss()
            }
            4 -> {
                val fragment = dialog as TradeInInfoDialog
                fragment.dismiss()
                // The dialog is dismissed first and then navigates to checkoutMainFragment. The
                // argument is the value w4.d.b builds from the pair tradeIn to true.
                fragment.findNavController().navigate(R.id.checkoutMainFragment, w4.d.b("tradeIn" to true))
            }
            5 -> {
                val fragment = dialog as ElneDorInfoBottomDialogFragment
                // Posts a result bundle with result set to true under elneDorInfoKey;
                // the dialog itself is not dismissed here.
                androidx.fragment.app.k.a(w4.d.b("result" to true), "elneDorInfoKey", fragment)
            }
            6 -> (dialog as CheckoutMapStoreFragment).findNavController().popBackStack()
            7 -> {
                val fragment = dialog as CheckoutDeliveryAddressFragment
                // The create-address screen receives merchantType.code under the key
                // MERCHANT_TYPE, not the MerchantType object itself.
                val merchantType: MerchantType = fragment.merchantType
                fragment.findNavController().navigate(
                    R.id.nav_checkout_delivery_create_address,
                    w4.d.b("MERCHANT_TYPE" to merchantType.code)
                )
            }
            8 -> (dialog as CheckoutDeliveryCreateAddressFragment).findNavController()
                .navigate(R.id.nav_to_checkout_courier_map)
            // Delegates to the fragment's static onReceiverClick with the fragment as its
            // argument. The clicked view is not passed on.
            9 -> CheckoutDeliveryCreateReceiverFragment.onReceiverClick(dialog as CheckoutDeliveryCreateReceiverFragment)
            10 -> (dialog as FilterItemListFragment).findNavController().popBackStack()
            11 -> (dialog as MainFragment).findNavController().navigate(R.id.notificationCenterFragment)
            12 -> {
                // Go back one image if that position exists in the adapter
                val fragment = dialog as PDPImageGalleryFragment
                // binding!! throws NullPointerException if the binding has already been cleared.
                // For example, currentItem 3 gives previousIndex 2.
                val previousIndex = fragment.binding!!.viewPager.currentItem - 1
                // The move happens only when 0 ≤ previousIndex < item count. With 5 items,
                // currentItem 3 moves to 2, while currentItem 0 gives -1 and does nothing. When
                // the adapter or its items are null, the count is 0, so no index passes the check.
                if (previousIndex < (fragment.adapter?.items?.size ?: 0) && previousIndex >= 0) {
                    fragment.binding!!.viewPager.b(previousIndex, true)
                }
            }
            13 -> {
                val fragment = dialog as MapInventoryFragment
                val isChecked = fragment.binding!!.filters.isOpen.isChecked
                val isOpen: TextView = fragment.binding!!.filters.isOpen
                // An analytics event is logged only when the checkbox is checked, using the
                // checkbox's current text. Unchecking logs nothing.
                if (isChecked) {
                    fragment.deliveryAnalytics.logOpenFilterChecked(isOpen.text.toString())
                }
                // The new params are copied from DEFAULT with only isOpen changed, so any other
                // filter values held before are replaced by their defaults.
                fragment.viewModel.filterParams = MapFilterParams.DEFAULT.copy(isOpen = isChecked)
                // When productId is null, loadInventory is called with an empty string rather than
                // being skipped.
                fragment.viewModel.loadInventory(fragment.productId ?: "")
            }
            // The target is a no-argument function. It is called and its result is discarded.
            14 -> (dialog as Function0<*>).invoke()
            15 -> (dialog as ReorderFragment).dismiss()
            16 -> (dialog as PaymentFailureFragment).findNavController()
                .navigate(R.id.action_paymentFailureFragment_to_userProfileFragment)
            17 -> (dialog as androidx.appcompat.app.b).dismiss()
            18 -> {
                val fragment = dialog as UserIdentificationFragment
                // The value from w4.d.a() is passed under USER_IDENTIFICATION_RESULT before the
                // back stack is popped, so this call runs while the fragment is still on the
                // stack.
                androidx.fragment.app.k.a(w4.d.a(), "USER_IDENTIFICATION_RESULT", fragment)
                fragment.findNavController().popBackStack()
            }
            // Passes ArticleHeaderState.ButtonName.BACK to the function held at h.a.
            19 -> (dialog as ArticleHeaderView).h.a.invoke(ArticleHeaderState.ButtonName.BACK)
            else -> {
                val carousel = dialog as zendesk.ui.android.conversation.carousel.c
                // currentPosition comes from J0() and targetPosition from M0(), both called on
                // carousel.i.
                val currentPosition = carousel.i.J0()
                val layoutManager = carousel.i
                var targetPosition = layoutManager.M0()
                // When the two positions are equal, the target moves one step lower. For example,
                // if both are 4, the target becomes 3.
                if (targetPosition == currentPosition) {
                    targetPosition = currentPosition - 1
                }
                val smoothScroller = carousel.j
                // The target is stored in smoothScroller.a before the check below, so it is
                // written even when z0 is not called.
                smoothScroller.a = targetPosition
                // The second clause requires targetPosition ≥ 1, so z0 runs only when
                // targetPosition is at least 0. For example, when both positions are 0 the target
                // becomes -1 and nothing is called.
                if (targetPosition >= 0 ||
                    carousel.h.a.firstOrNull() is zendesk.ui.android.conversation.carousel.b.a && targetPosition >= 1
                ) {
                    layoutManager.z0(smoothScroller)
                }
            }
        }
    }
}
