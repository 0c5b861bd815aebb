package kz.lanvotia.mobile.screens.profile.orderHistory.ext

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import timber.log.Timber

/**
 * Offers a downloaded PDF (a receipt, a pickup barcode) to the apps that can take it, through the
 * app's FileProvider (authority: package + ".fileprovider", as openFile uses).
 */
fun shareFile(fragment: Fragment, file: File) {
    val context = fragment.requireContext()
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        fragment.startActivity(Intent.createChooser(intent, file.name))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}

/** Opens a downloaded PDF (a pickup barcode from the order history) in a PDF viewer, through the app's FileProvider. */
fun Fragment.openPdf(file: File) {
    val context = requireContext()
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/pdf")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}
