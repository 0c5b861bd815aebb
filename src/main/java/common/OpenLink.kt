package common

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the link in whatever app on the device views it (a browser for web pages). */
fun openLink(fragment: Fragment, url: String) {
    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
