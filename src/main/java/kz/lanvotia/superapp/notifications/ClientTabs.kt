package kz.lanvotia.superapp.notifications

import kotlinx.coroutines.flow.Flow
import manager.SuperAppManager

/** Which clients' tabs the notifications screen shows besides the store's: each while the user has that client. */
class ClientTabs(private val superAppManager: SuperAppManager) {
    fun hasFresh(): Flow<Boolean> = superAppManager.observeFreshEnabled()

    fun hasAirba(): Flow<Boolean> = superAppManager.observeAirbaEnabled()
}
