package app.dialog

import android.net.Uri
import android.os.Bundle
import com.facebook.internal.Utility

/** Facebook's Utility under the name app.dialog.DialogLink calls (called members only). */
object ConnectionMonitor {
    fun buildUri(authority: String?, path: String?, parameters: Bundle?): Uri = Utility.buildUri(authority, path, parameters)
}
