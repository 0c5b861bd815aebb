package messaging

import android.content.Context

/** The support-chat SDK's message log labels, read from [context]; the message log adapter is made with them. */
class MessageLogLabelProvider(val context: Context)

/** The support-chat SDK's message log time formatter, which the message log adapter is made with. */
class MessageLogTimestampFormatter
