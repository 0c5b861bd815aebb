/*
 * Maps navigation destination ids to the MENU section they belong to: eight destinations map to
 * PROFILE and only categoryFragment maps to CATALOG.
 */
package app.menu

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.lanvotia.ext.MENU

object FragmentMenuMap {
    /**
     * A lookup for any id not listed here returns null, so callers must handle that case.
     */
    val fragmentMenus: HashMap<Int, MENU> = hashMapOf(
        Pair(R.id.orderHistoryFragment, MENU.PROFILE),
        Pair(R.id.orderDetailFragment, MENU.PROFILE),
        Pair(R.id.categoryFragment, MENU.CATALOG),
        Pair(R.id.editProfileFragment, MENU.PROFILE),
        Pair(R.id.myAddressesAndReceiversFragment, MENU.PROFILE),
        Pair(R.id.userFeedbacksFragment, MENU.PROFILE),
        Pair(R.id.notificationCenterFragment, MENU.PROFILE),
        Pair(R.id.favouritesFragment, MENU.PROFILE),
        Pair(R.id.userProfileFragment, MENU.PROFILE),
    )
}
