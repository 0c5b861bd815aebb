/*
 * Fragment helpers that build deep links with query arguments, hide the keyboard, open a URL in a
 * Custom Tab, write a Base64 PDF to app storage for a viewer app, and show a coloured snackbar.
 * The helpers share no state. openCustomTab and openPdf call requireContext, so the fragment must
 * be attached.
 */
package app.ui3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import app.resources9.ColorIds
import app.resources9.DrawableIds
import app.resources9.ErrorStrings
import base.BaseFragment
import deeplink.DeepLinkManager
import java.io.File
import java.io.FileOutputStream
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import timber.log.Timber

/**
 * Each entry is appended as key=value& with toString and no encoding. With null or empty
 * arguments, the URI is used unchanged.
 */
fun Fragment.buildDeepLink(uri: String, arguments: Map<String, Any>? = null): DeepLinkManager.Link {
    var args = ""

    arguments?.entries?.forEach { entry ->
        args += "${entry.key}=${entry.value}&"
    }

    if (args.isNotEmpty()) {
        // Drops the trailing ampersand: for args id=5&tab=2& (12 chars), ?id=5&tab=2& is cut to
        // its first 12 chars, giving ?id=5&tab=2.
        args = "?$args".substring(0, args.length)
    }

    return DeepLinkManager.Link(Uri.parse("$uri$args"), null, null)
}

/**
 * Does nothing when there is no activity or no focused view.
 */
fun Fragment.hideKeyboard() {
    activity?.let { activity ->
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        activity.currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}

/**
 * A blank URL is ignored. Otherwise the colour Bundle and extras are set, and the built intent
 * gets the URL as its data before launch.
 */
fun Fragment.openCustomTab(url: String) {
    if (url.isNotBlank()) {
        val builder = v.d_2.d_3()
        // shl and or apply left to right, forcing the alpha byte to 0xff: 0x00FFFFFF becomes
        // 0xFFFFFFFF.
        val colorInt: Int = 0xff shl 24 or requireContext().getColor(ColorIds.pds_white)
        val secondaryColorInt: Int =
            0xff shl 24 or requireContext().getColor(ColorIds.pds_white)
        val navigationColorInt: Int =
            requireContext().getColor(ColorIds.pds_grey_90)

        val params = Bundle()
        secondaryColorInt.let { params.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", it) }
        navigationColorInt.let {
            params.putInt(
                "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR",
                it
            )
        }
        colorInt.let { params.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", it) }

        builder.d = params

        builder.a.putExtra(
            "android.support.customtabs.extra.TITLE_VISIBILITY",
            1
        )
        builder.a.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)

        val customTabsIntent = builder.a()
        val context = requireContext()
        customTabsIntent.a.data = Uri.parse(url)
        ContextCompat.startActivity(context, customTabsIntent.a, customTabsIntent.b)
    }
}

/**
 * Writes to filesDir/pdf/document.pdf, overwriting any earlier document. A decode or write failure
 * is logged and returns before any intent is built. If no app can show PDFs, a toast is shown.
 */
fun Fragment.openPdf(base64: String) {
    val file = File(requireContext().filesDir.absolutePath + "/pdf")
    file.mkdirs()
    val outputFile = File(file.absolutePath + "/document.pdf")
    try {
        FileOutputStream(outputFile).use { outputStream ->
            outputStream.write(
                Base64.decode(
                    base64,
                    Base64.DEFAULT
                )
            ) // after that file is ready for opening
            outputStream.flush()
        }
    } catch (e: Exception) {
        Timber.c(
            e,
            "Can't write pdf $outputFile"
        )
        return
    }

    var uri: Uri? = null
    try {
        uri = FileProvider.getUriForFile(
            requireContext(),
            "kz.lanvotia.mobile.fileprovider",
            outputFile
        )
    } catch (e: IllegalArgumentException) {
        Timber.c(
            e, "The selected file can't be shared: $outputFile"
        )
    }

    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        // The read grant lets the viewer open the FileProvider content URI.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            requireContext(),
            getString(ErrorStrings.there_is_no_application_for_viewing_pdf),
            Toast.LENGTH_SHORT
        )
            .show()
    }
}

/**
 * Success uses green with ic_success, and failure uses red with ic_error. The text is not
 * ellipsized.
 */
fun BaseFragment.showSnackBar(message: String, isSuccess: Boolean) {
    LanvotiaSnackBar.makeDefaults(
        requireView(),
        if (isSuccess) ColorIds.pds_green_30 else ColorIds.pds_red_90,
        message,
        if (isSuccess) DrawableIds.ic_success else DrawableIds.ic_error,
        ellipsizeEnd = false
    ).show()
}
