/*
 * Observes the access token, pairs each value with the previous one, and calls mergeGuestToProfile
 * when an empty token becomes non-empty.
 */
package kz.lanvotia.mobile.model.data

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.runningFold

internal suspend fun BasketRepository.mergeCartsWhenAccessTokenChanges() {
    // The null seed makes the first token's predecessor null, so the first emission never merges.
    sessionManager.observeAccessToken()
        .runningFold(Pair<String?, String?>(null, null)) { previous,  accessToken ->
            Pair(previous.second, accessToken)
        }
        // Merge only when the token goes from empty to non-empty
        .filter { (previous, current) ->
            previous != null
                    && previous.isEmpty()
                    && current != null
                    && current.isNotEmpty()
        }
        .collectLatest {
            mergeGuestToProfile()
        }
}
