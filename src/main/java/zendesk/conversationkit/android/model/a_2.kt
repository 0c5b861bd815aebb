package zendesk.conversationkit.android.model

internal sealed class AuthToken {
    // Variant that carries no token value.
    object NoToken : AuthToken()

    /**
     * The token kinds are told apart by type, not by inspecting the string.
     */
    data class SessionToken(val value: String) : AuthToken()

    data class Jwt(val value: String) : AuthToken()
}
