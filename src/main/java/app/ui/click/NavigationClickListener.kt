package app.ui.click

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.k_2
import androidx.media3.ui.c_2
import androidx.navigation.fragment.a_2
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.ext.DeepLinkRequests
import app.conversation.ConversationManager
import app.bundle.BundleBuilder
import app.map.MapFilterParams
import app.binding.MapScreenBinding
import screens.filter.options.FilterOptionsAdapter
import kz.lanvotia.auth.ui.unauthorized.UnauthorizedFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.screens.cart.CartBrokerFragment
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog
import kz.lanvotia.mobile.screens.checkout.profile.ElneDorInfoBottomDialogFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.filter.FilterItemListFragment
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.PDPImageGalleryFragment
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbacksFragment
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryFragment
import kz.lanvotia.mobile.screens.profile.editAddress.EditAddressMapFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.FeedbackCreationResultFragment

class NavigationClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val outer = (target as c_2.i_2).`this$0$`
                val player = outer.y0
                if (player != null && player.s(29)) {
                    val parameters = outer.y0.y()
                    player.R(parameters.b().b(3).e().a())
                    outer.k.dismiss()
                }
            }

            1 -> { // DatePickerDialog
                val dialog = target as DatePickerDialog
                dialog.f0()
                dialog.dialog?.cancel()
            }

            2 -> {
                val fragment = target as UnauthorizedFragment
                val request = DeepLinkRequests.createRequest(fragment, "lanvotia://passwordRecoveryFragment", null)
                a_2.a(fragment).navigate(request)
            }

            3 -> {
                val fragment = target as CartBrokerFragment
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    val intent = Intent()
                    intent.putExtra("goToMainScreen", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                fragment.activity?.finish()
                val primaryNavigationFragment =
                    fragment.requireActivity().supportFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment != null) {
                    a_2.a(primaryNavigationFragment)?.navigate(R.id.mainFragment)
                }
            }

            4 -> {
                val dialog = target as TradeInInfoDialog
                dialog.dismiss()
                a_2.a(dialog).navigate(R.id.checkoutMainFragment, BundleBuilder.bundleOf("tradeIn" to false))
            }

            5 -> (target as ElneDorInfoBottomDialogFragment).dismiss()

            6 -> {
                val fragment = target as CheckoutMapStoreFragment
                val bundle = BundleBuilder.bundleOf("SELECTED_STORE_ID" to fragment.viewModel.selectedStoreId)
                k_2.a(bundle, "SELECTED_STORE_KEY", fragment)
                fragment.sharedViewModel.onStoreConfirmed()
                a_2.a(fragment).popBackStack()
            }

            7 -> FilterItemListFragment.onCloseClick(target as FilterItemListFragment)
            8 -> {
                val checkBox = (target as FilterOptionsAdapter.OptionViewHolder).binding.checkBox
                checkBox.isChecked = !checkBox.isChecked
            }

            9 -> {
                val fragment = target as WebViewBottomSheetFragment
                fragment.clearWebView()
                fragment.dismiss()
            }

            10 -> a_2.a(target as PDPImageGalleryFragment).popBackStack()
            11 -> a_2.a(target as ProductDetailsFragment).popBackStack()
            12 -> a_2.a(target as FeedbacksFragment).popBackStack()
            13 -> {
                val fragment = target as MapInventoryFragment
                val checked = (fragment.binding!! as MapScreenBinding).filters.today.isChecked
                val today: TextView = (fragment.binding!! as MapScreenBinding).filters.today
                if (checked) {
                    fragment.deliveryAnalytics.trackFilterClick(today.text.toString())
                }
                val model = fragment.viewModel
                // Reset the filters to the defaults, keeping only the "today" flag
                model.filterParams = MapFilterParams.DEFAULT.copy(today = checked)
                val query = fragment.searchQuery.value
                fragment.viewModel.loadInventory(query ?: "")
            }

            14 -> {
                val fragment = target as EditAddressMapFragment
                val bundle = BundleBuilder.bundleOf(
                    "CITY" to fragment.viewModel.selectedAddress?.city,
                    "STREET" to fragment.viewModel.selectedAddress?.street,
                    "HOUSE" to fragment.viewModel.selectedAddress?.house
                )
                k_2.a(bundle, "MAP_INFO", fragment)
                a_2.a(fragment).popBackStack()
            }

            15 -> (target as ReorderFragment).dismiss()
            16 -> a_2.a(target as FeedbackCreationResultFragment).popBackStack()
            17 -> (target as ConversationManager).handleClick()
            18 -> {
                val carousel = target as zendesk.ui.android.conversation.carousel.c_2
                val position = carousel.i.N0()
                val layoutManager = carousel.i
                var nextPosition = layoutManager.O0()
                if (nextPosition == position) {
                    nextPosition = position + 1
                }
                val scroller = carousel.j
                scroller.a = nextPosition
                if (nextPosition < carousel.h.a.size) {
                    layoutManager.z0(scroller)
                }
            }

            else -> (target as Function0<*>).invoke()
        }
    }
}
