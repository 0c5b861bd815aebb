// Stands in for the Zendesk SDK's entry point (zendesk.messaging:messaging-android, refused here):
// the user signed in to support chat with the JWT the store issued. The real SDK sends the JWT to
// Zendesk's servers; here it is kept for the process and the success callback is called. The
// messaging screen is a plain stand-in: the conversation fields are kept, opening it is counted.
package zendesk.android

class Zendesk private constructor() {
    @Volatile
    var userJwt: String? = null
        private set

    fun loginUser(jwt: String, successCallback: (String) -> Unit, failureCallback: (Throwable) -> Unit) {
        userJwt = jwt
        successCallback(jwt)
    }

    fun logoutUser(successCallback: (Unit) -> Unit, failureCallback: (Throwable) -> Unit) {
        userJwt = null
        successCallback(Unit)
    }

    /** Support chat: no conversation is held here, so nothing is ever unread. */
    val messaging: Messaging = Messaging()

    class Messaging internal constructor() {
        fun getUnreadMessageCount(): Int = 0

        /** The conversation fields last set (the real SDK sends them with the next conversation). */
        @Volatile
        var conversationFields: Map<String, Any> = emptyMap()
            private set

        /** How often the conversation screen was asked for; the real SDK opens its own activity. */
        @Volatile
        var shownCount: Int = 0
            private set

        fun setConversationFields(fields: Map<String, Any>) {
            conversationFields = LinkedHashMap(fields)
        }

        /** Here no conversation screen exists: the request is counted and nothing opens. */
        fun showMessaging(context: android.content.Context) {
            shownCount++
        }
    }

    companion object {
        val instance: Zendesk = Zendesk()

        /** Sets the SDK up for the app (here nothing is set up); the success callback gets the instance. */
        fun initialize(
            context: android.content.Context,
            successCallback: (Zendesk) -> Unit,
            failureCallback: (Throwable) -> Unit,
            messagingFactory: zendesk.messaging.android.DefaultMessagingFactory?,
        ) {
            successCallback(instance)
        }
    }
}
