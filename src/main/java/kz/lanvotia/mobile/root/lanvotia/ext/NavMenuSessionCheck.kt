/*
 * Tells the activity view model when no access token is stored, which shows as an empty token.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

internal suspend fun SuperAppLanvotiaFragment.checkSessionToken() {
    val token = sessionManager.fetchAccessToken()
    if (token.isEmpty()) {
        mainActivityViewModel.onEmptyToken()
    }
}
