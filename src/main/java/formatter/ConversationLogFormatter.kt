package formatter

/** The support-chat SDK's formatter of the conversation list's entries, which the entry mapper is made with. */
class ConversationLogFormatter
