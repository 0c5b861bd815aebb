/*
 * Extension helpers for the order-details screen. One watches the rating event and shows a rate
 * sheet once per order while the order has one of the listed statuses. Two build identical red
 * warning sheets for receipt and reorder failures. The rest start outside activities: viewing or
 * sharing a file through the app's FileProvider, and opening notification settings. The fragment
 * helpers must run while the fragment is attached, because requireContext throws otherwise.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import java.io.File
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet
import kz.lanvotia.mobile.screens.shared.rate.RateBottomSheet
import timber.log.Timber

/**
 * The observer is bound to the view lifecycle, so a recreated view registers it again and reruns
 * every check. Only the saved preference flag keeps the sheet from showing twice for the same
 * order.
 */
fun OrdersDetailsFragment.checkShouldShowRateUsDialog(details: OrderEntity) {
    mainActivityViewModel.isRated().observe(viewLifecycleOwner, Observer {
        // The nullable cast lets a null payload fall through to the return below, but content of
        // any other type would throw a ClassCastException here.
        val shouldShowDialog = it.content as Boolean?
        // Only continue when the event explicitly carries false
        if (shouldShowDialog != false) return@Observer
        val shownStatuses = arrayListOf(
            "order_confirmed",
            "order_received_for_picking",
            "order_picking",
            "order_ready_for_shipment",
            "order_shipped",
            "order_on_delivery",
            "order_arrived",
            "order_completed")
        // Lowercasing lets "ORDER_SHIPPED" match "order_shipped". A null status is never in the
        // list, so the observer returns.
        val status = details.status?.lowercase()
        if (shownStatuses.contains(status).not()) {
            return@Observer
        }
        // The key is per order, so an order with id 42 is stored under "SHOWN_RATE_DIALOG42".
        val preferenceName = "SHOWN_RATE_DIALOG" + details.id
        val isDialogShown = appPreferences.preferences.getBoolean(preferenceName, false)
        if (isDialogShown) {
            return@Observer
        }
        // The flag is saved before the sheet appears, so dismissing it without rating still stops
        // it from showing again for this order. apply writes to disk asynchronously.
        appPreferences.preferences.edit().putBoolean(preferenceName, true).apply()
        val state = PdsModalBottomSheetState(skipHalfExpanded = true)
        showBottomSheet(content = { RateBottomSheet(sheetState = state) }, sheetState = state)
    })
}

fun OrdersDetailsFragment.onDownloadReceiptFailure() {
    val bottomSheet = StatusBottomSheet.Builder()
        .headerText(requireContext().getString(R.string.receipt_error_header))
        .messageText(requireContext().getString(R.string.receipt_error_message))
        .headerStartIntRes(R.drawable.ic_warning)
        .headerColor(ContextCompat.getColor(requireContext(), R.color.pds_red_100))
        .buttonText(requireContext().getString(R.string.button_close))
        .listener {
            dismiss()
        }
        .build()
    // Both failure sheets use the same "popup" tag.
    bottomSheet.show(parentFragmentManager, "popup")
}

fun OrdersDetailsFragment.onReorderFailure() {
    val bottomSheet = StatusBottomSheet.Builder()
        .headerText(requireContext().getString(R.string.reorder_error_header))
        .messageText(requireContext().getString(R.string.reorder_error_message))
        .headerStartIntRes(R.drawable.ic_warning)
        .headerColor(ContextCompat.getColor(requireContext(), R.color.pds_red_100))
        .buttonText(requireContext().getString(R.string.button_close))
        .listener {
            dismiss()
        }
        .build()
    bottomSheet.show(parentFragmentManager, "popup")
}

fun Fragment.openFile(file: File, onError: (() -> Unit)?) {
    try {
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".fileprovider",
            file
        )

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // Setting flags replaces any existing ones, so the viewer gets only read access to the
        // URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        onError?.invoke()
    }
}

fun openNotificationSettings(ctx: Context) {
    val intent = Intent()
    // On API 26 and above the public constants are used. Older versions get the raw action string
    // with package and uid extras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
    } else {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", ctx.packageName)
        intent.putExtra("app_uid", ctx.applicationInfo.uid)
    }
    // Unlike openFile, this call catches nothing if no settings activity resolves.
    ctx.startActivity(intent)

}

fun Fragment.shareFile(file: File) {
    val uri = FileProvider.getUriForFile(
        requireContext(),
        requireContext().packageName + ".fileprovider",
        file
    )

    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // Optional extra
    intent.putExtra(Intent.EXTRA_TITLE, file.name)
    // The MIME type is always PDF, whatever the file's name or content.
    intent.type = "application/pdf"
    // Temp permission for receiving app to read this file
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    // A null title leaves the chooser with its default heading.
    startActivity(Intent.createChooser(intent, null))
}
