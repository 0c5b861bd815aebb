package auth

import okio.ByteString.Companion.encode
import zendesk.lorlavex.android.model.User
import zendesk.lorlavex.android.model.a_2

/**
 * Returns the authorization header for the user.
 *
 * The method returns an empty String if the user has no supported credentials.
 */
val User.authorizationHeader: String
    get() = when (val authToken = b()) {
        is a_2.a_3 ->
            "Bearer ${authToken.a}"

        is a_2.b_2 -> {
            "Basic " + "$a:${authToken.a}".encode(

                Charsets.ISO_8859_1
            ).base64()
        }

        else -> {
            ""
        }
    }
