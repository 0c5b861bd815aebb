package app.lorlavex.user

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody

/** The chat API's sign-in of a user by a JWT, which the conversations API extends. */
interface UserApi {
    @POST("v2/apps/{appId}/login")
    suspend fun login(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body request: LoginRequestBody,
    ): AppUserResponseDto
}
