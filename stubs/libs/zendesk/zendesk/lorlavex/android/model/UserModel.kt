// Stands in for the support chat SDK's user and conversation (its conversation kit, refused here),
// under the names the app imports: the user (a its id, b() its credentials: a_3 a JWT, b_2 a
// session token) and a conversation (i its last update).
package zendesk.lorlavex.android.model

import java.time.LocalDateTime

class User(val a: String, private val credentials: a_2?) {
    fun b(): a_2? = credentials
}

sealed class a_2 {
    class a_3(val a: String) : a_2()
    class b_2(val a: String) : a_2()
}

class Conversation(val i: LocalDateTime?)
