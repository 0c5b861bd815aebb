package zendesk.conversationkit.android.model

internal sealed class a_2 {
    // Variant that carries no token value.
    object c_2 : a_2()

    /**
     * The token kinds are told apart by type, not by inspecting the string.
     */
    data class SessionToken(val value: String) : a_2()

    data class Jwt(val value: String) : a_2()
}
