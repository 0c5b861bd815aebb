package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Hands a link to the system: the page opens in the browser (or the app that owns the link)
 * instead of inside this app. A link nothing can open is only logged.
 */
object BankIconResolver {
    fun openInBrowser(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            Timber.e(e, "no app opens %s", url)
        }
    }

    fun openUrl(activity: Activity, url: String) = openInBrowser(activity, url)

    fun open(activity: Activity, url: String) = openInBrowser(activity, url)

    /** The app's drawable of that name (a bank's icon, e.g. "ic_epay"); null: none. */
    fun getDrawableId(context: Context, name: String): Int? =
        context.resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }
}
