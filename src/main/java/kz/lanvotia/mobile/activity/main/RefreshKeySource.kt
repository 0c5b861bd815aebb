package kz.lanvotia.mobile.activity.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kz.lanvotia.base.api.SessionManager

/** Keys that change when the shop's banner must be reloaded: the session's access token. */
class RefreshKeySource(private val sessionManager: SessionManager) {
    fun observeRefreshKey(): Flow<String> =
        flow { emitAll(sessionManager.observeAccessToken()) }.map { it.orEmpty() }.distinctUntilChanged()
}

/** Whether the active-orders onboarding should show now. */
class ActiveOrdersBubble(private val condition: () -> Boolean) {
    fun shouldShow(): Boolean = condition()
}
