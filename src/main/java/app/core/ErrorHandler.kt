package app.core

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import kz.lanvotia.mobile.R

/**
 * Shows an error message from a screen: a snackbar over the fragment's view, or a toast while it
 * has none. A missing or blank message shows the generic error text.
 */
object ErrorHandler {
    fun showError(fragment: Fragment, message: String?) {
        val context = fragment.context ?: return
        val text = message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.something_went_wrong)
        val view = fragment.view
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    /** Opens a PDF link in the device's PDF viewer. */
    fun openPdf(fragment: Fragment, url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf"))
    }

    /** Opens a PDF link as a page, for devices whose viewers do not take a link. */
    fun openPdfFallback(fragment: Fragment, url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
