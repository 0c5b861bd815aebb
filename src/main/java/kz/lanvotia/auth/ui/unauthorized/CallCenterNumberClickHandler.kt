/*
 * Opens the system dialer with the call center number when a click offset falls inside the linked
 * range. Any exception from startActivity is caught and printed, so a failure to launch the dialer
 * does not crash the screen.
 */
package kz.lanvotia.auth.ui.unauthorized

import android.content.Intent
import android.net.Uri
import app.resources5.StringResIds

/**
 * Обработчик клика на номер call center
 */
class CallCenterNumberClickHandler(
    private val start: Int,
    private val end: Int,
    private val fragment: UnauthorizedFragment
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        // The range includes both ends, so with start 5 and end 9, offsets 5 through 9 all open
        // the dialer.
        if (offset in start..end) {
            val phoneNumber = fragment.getString(StringResIds.call_center_number)
            val context = fragment.requireContext()
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
