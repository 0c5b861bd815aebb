/*
 * One click listener shared by many screens, which picks its behaviour from the action code and
 * casts target and data to the types that action expects. A wrong pairing of code and objects
 * fails with a ClassCastException at click time, not at construction. Any code outside 0 to 9
 * treats target as a handler of AttachmentItem.
 */
package app.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.feedback.adapter.FeedbackProductItem
import app.feedback.base.ProductFeedbackDirections
import app.player.renderer.ExoPlayerBuilder
import attachments.AttachmentItem
import catalogmenu.MenuCategory
import com.google.android.material.snackbar.Snackbar
import com.belritix.stories.views.StoryView
import epay.SelectableItem
import kotlin.jvm.internal.Ref
import kz.lanvotia.catalog.adapters.MenuCategoryAdapter
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.screens.checkout.profile.epay.SelectEpayProviderDialogFragment
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackTabAdapter
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackType
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.UserFeedbackInfoFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.WaitingFeedbackAdapter
import logging2.AnalyticsLogger
import orderhistory.OrderHistoryItem
import orderlist.ViewTypeMatcher
import promotion.PromotionActions

internal class PromotionClickListener(
    private val action: Int,
    private val target: Any,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The close cross is only the logging source; the dismiss callback fires before
                // the controller is destroyed.
                AnalyticsLogger.logWarning(target as CloseCrossView, "In-app dismissed by close click")
                data as InAppNotificationController
                data.inAppCallback.onInAppDismiss(
                    data.wrapper.inAppType.b
                )
                data.destroy()
            }
            // Forwards the lambda, the material Snackbar and the clicked view unchanged.
            1 -> com.belritix.inAppNotification.view.component.snackbar.Snackbar.a(
                target as () -> Unit,
                data as Snackbar,
                view
            )
            2 -> StoryView.I(target as StoryView, data as ExoPlayerBuilder, view)
            3 -> {
                (target as MenuCategoryAdapter).onCategoryClick(data as MenuCategory)
            }
            4 -> with(target as SelectEpayProviderDialogFragment) {
                // The selected code is passed only if a listener is set; the dialog closes either
                // way, and dismissAllowingStateLoss avoids an exception when state is already
                // saved.
                onProviderSelected?.invoke((data as Ref.ObjectRef<SelectableItem>).element.code)
                dismissAllowingStateLoss()
            }
            5 -> with(target as FeedbackTabAdapter) {
                (data as FeedbackType).also {
                    // The selection is stored before the tab callback, and the full rebind
                    // afterwards refreshes every tab against it.
                    selectedType = it
                    onTabClick(it)
                    notifyDataSetChanged()
                }
            }
            6 -> {
                // Only the id, number and status code of the order reach the matcher.
                val order = data as OrderHistoryItem
                (target as ViewTypeMatcher).onOrderClick(order.id, order.number, order.status.code)
            }
            7 -> with(target as UserFeedbackInfoFragment) {
                (data as FeedbackAdapterItem).also {
                    // A product of type "service" passes "services" to the feedback destination,
                    // and any other type passes null; the screen is always Profile.
                    findNavController().navigate(
                        ProductFeedbackDirections(
                            AppScreen(Screen.Profile),
                            it.product.sku,
                            it.product.title,
                            "",
                            "",
                            -1,
                            if (it.product.type == "service") "services" else null,
                            null,
                            null
                        )
                    )
                }
            }
            8 -> with(target as WaitingFeedbackAdapter) {
                onProductClickListener(data as FeedbackProductItem)
            }
            9 -> {
                val onOkButtonClicked = (target as PromotionActions).onOkButtonClicked
                val dialog = data as androidx.appcompat.app.b_2
                // The callback is optional, but the dialog is dismissed in every case.
                onOkButtonClicked?.invoke()
                dialog.dismiss()
            }
            else -> {
                (target as (AttachmentItem) -> Unit).invoke(data as AttachmentItem)
            }
        }
    }
}
