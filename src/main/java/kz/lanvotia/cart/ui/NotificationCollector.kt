/*
 * Reacts to cart result events: a wishlist add shows a snackbar, OpenUrl shares its url as plain
 * text through a system chooser, and ShowSharedCart opens the shared basket sheet in the sheet
 * state given at construction. Any other event falls through the when and does nothing.
 */
package kz.lanvotia.cart.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.utils.showAddedToFavouriteSnackBar

internal class NotificationCollector(
    private val fragment: CartNewFragment,
    private val sheetState: PdsModalBottomSheetState
) : FlowCollector<CartEvent> {
    override suspend fun emit(value: CartEvent) {
        // AddedToWishList and ShowSharedCart are matched with ==, OpenUrl with is, so value.url is
        // reachable through the smart cast.
        when {
            value == CartEvent.AddedToWishList -> with(fragment) {
                showAddedToFavouriteSnackBar()
            }

            value is CartEvent.OpenUrl -> with(fragment) {
                val context = requireContext()

                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The calling package is stored under both the androidx and the older
                    // support-library keys, so a receiver reading either key finds it.
                    putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                }
                var activity: Activity? = null
                var context1: Context = context
                // Unwraps ContextWrapper layers through baseContext until an Activity turns up. A
                // context that is not a wrapper ends the search with activity still null, and the
                // calling-activity extras are then skipped.
                while (true) {
                    if (context1 is ContextWrapper) {
                        if (context1 is Activity) {
                            activity = context1
                            break
                        } else {
                            context1 = context1.baseContext
                        }
                    } else {
                        break
                    }
                }
                var referrerName: ComponentName? = activity?.componentName
                if (referrerName != null) {
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", referrerName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", referrerName)
                }

                // Makes the intent a text-only share: the stream extra and clip data are dropped
                // and read-URI permission is masked out, which leaves FLAG_ACTIVITY_NEW_DOCUMENT
                // set.
                intent.apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, value.url as CharSequence)
                    action = Intent.ACTION_SEND
                    removeExtra(Intent.EXTRA_STREAM)
                    clipData = null
                    flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                }

                // The chooser makes the user pick the receiving app on every share.
                context.startActivity(
                    Intent.createChooser(intent, "Acme Store")
                )
            }

            value == CartEvent.ShowSharedCart -> with(fragment) {
                showBottomSheet(
                    sheetState
                ) {
                    SharedBasketSheetContent(fragment, sheetState)()
                }
            }
        }
    }
}
