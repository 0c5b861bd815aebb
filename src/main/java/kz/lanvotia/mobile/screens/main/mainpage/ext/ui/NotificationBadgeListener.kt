/*
 * Shows or hides the header notification badge on MainFragment from a text value, and can be
 * passed wherever a (String) -> Unit is expected.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import android.view.View
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment

internal class NotificationBadgeListener(
    private val fragment: MainFragment
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        if (text.isNotEmpty()) {
            fragment.binding.headerBinding.notificationBadge.text = text
            fragment.binding.headerBinding.notificationBadge.visibility = View.VISIBLE
        } else {
            // The old text is left in place and is replaced the next time the badge is shown.
            fragment.binding.headerBinding.notificationBadge.visibility = View.GONE
        }
    }
}
