// Stands in for the support chat SDK's conversation list entry mapper (refused here), which the
// SDK's injection factories make; nothing maps through it.
package zendesk.messaging.android.internal.conversationslistscreen.conversation

import android.content.Context
import app.conversation.list.ConversationsListCache
import formatter.ConversationLogFormatter
import messaging.settings.MessagingSettings

internal class ConversationLogEntryMapper(
    val context: Context,
    val formatter: ConversationLogFormatter,
    val settings: MessagingSettings,
    val cache: ConversationsListCache,
)
