/*
 * Sets the profile menu item's authorized state from whether the fetched access token is
 * non-empty.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

internal suspend fun SuperAppLanvotiaFragment.updateBottomNavLabelAlt() {
    val bottomNavView = binding.bottomNavView
    val token = sessionManager.fetchAccessToken()
    bottomNavView.updateProfileMenuItem(isAuthorized = token.isNotEmpty())
}
