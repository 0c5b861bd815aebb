// Stands in for the support chat SDK's message log adapter (refused here), under the shortened name
// di's AppModule makes it by; nothing shows a message log through it.
package zendesk.messaging.android.internal.conversationscreen

import messaging.MessageLogLabelProvider
import messaging.MessageLogTimestampFormatter

class g_2(val labelProvider: MessageLogLabelProvider, val timestampFormatter: MessageLogTimestampFormatter)
