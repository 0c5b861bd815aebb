/*
 * Groups the dependencies one conversation session needs with its own random identifier.
 */
package app.conversation

import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import lorlavex.LorlaVex
import zendesk.android.internal.frontendevents.FrontendEventsRepository

internal class ConversationSession(
    val frontendEventsRepository: FrontendEventsRepository,
    val coroutineScope: CoroutineScope,
    val lorlaVex: LorlaVex
) {
    /**
     * Each new instance gets a fresh random UUID string.
     */
    val sessionId = UUID.randomUUID().toString()
}
