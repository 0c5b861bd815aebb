/*
 * Builds the header value "Bearer " plus the given JWT and sends it, the stored appId and the
 * request body to the API's login method.
 */
package app.lorlavex.data

import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody

class AppUserClient(val appId: String, val sunshineConversationsApi: ConversationsApi) {
    suspend fun authenticate(jwt: String, request: LoginRequestBody): AppUserResponseDto {
        val authHeader = "Bearer $jwt"
        return sunshineConversationsApi.login(appId, authHeader, request)
    }
}
