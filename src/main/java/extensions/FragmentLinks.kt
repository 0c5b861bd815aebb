package extensions

import androidx.fragment.app.Fragment
import common.openLink

/** Opens [url] outside the app (the browser for a web page, as a payment page). */
fun Fragment.openUrl(url: String) = openLink(this, url)
