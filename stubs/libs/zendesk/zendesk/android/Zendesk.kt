// Stands in for the Zendesk SDK's entry point (zendesk.messaging:messaging-android, refused here):
// the user signed in to support chat with the JWT the store issued. The real SDK sends the JWT to
// Zendesk's servers; here it is kept for the process and the success callback is called. The
// conversation fields are kept, opening the messaging screen is counted, and it opens the stand-in
// conversation screen (zendesk.messaging.android.internal.conversationscreen.ConversationActivity).
// When the system property lanvotia.localServer names the store's stand-in server, the
// conversation lives there (zendesk/api/v1/conversation, stubs/server/chat.py): opening the screen
// opens it with the fields (the agent's messages are then read), and the unread count is its count.
package zendesk.android

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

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
    val messaging: Messaging = Messaging { userJwt }

    class Messaging internal constructor(private val jwt: () -> String?) {
        /** The agent's messages the user hasn't read; 0 with no conversation service or signed-in user. */
        fun getUnreadMessageCount(): Int =
            call("GET", "zendesk/api/v1/conversation", null)?.optInt("unread", 0) ?: 0

        /** The conversation fields last set (the real SDK sends them with the next conversation). */
        @Volatile
        var conversationFields: Map<String, Any> = emptyMap()
            private set

        fun setConversationFields(fields: Map<String, Any>) {
            conversationFields = LinkedHashMap(fields)
        }

        /** The conversation is opened with its fields, and the conversation screen started. */
        fun showMessaging(context: android.content.Context) {
            val fields = conversationFields
            Thread { call("POST", "zendesk/api/v1/conversation/open", JSONObject().put("fields", JSONObject(fields))) }.start()
            context.startActivity(android.content.Intent(context, zendesk.messaging.android.internal.conversationscreen.ConversationActivity::class.java))
        }

        private fun call(method: String, path: String, body: JSONObject?): JSONObject? {
            val server = System.getProperty("lanvotia.localServer")?.takeIf { it.isNotBlank() } ?: return null
            val token = jwt() ?: return null
            return try {
                val connection = URL(server.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
                connection.requestMethod = method
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.setRequestProperty("Authorization", "Bearer $token")
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                }
                if (connection.responseCode / 100 != 2) null
                else JSONObject(connection.inputStream.bufferedReader().readText())
            } catch (e: Exception) {  // no connection, or no network on this thread: nothing known
                null
            }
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
