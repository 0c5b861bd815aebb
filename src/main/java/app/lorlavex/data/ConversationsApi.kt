/*
 * Declares, as Retrofit suspend functions, the HTTP endpoints for app users and their
 * conversations, all under v2/apps/{appId}, and also inherits the members of UserApi. Creating an
 * app user needs only a client id header. Every other call here takes an Authorization value that
 * the caller builds in full. The paths suggest an order of use: the app user id from createAppUser
 * keys the per-user routes, and a conversation id keys messages, files, activity, postbacks and
 * referrals. Calls that declare no return type give Unit, and a failed HTTP status surfaces as an
 * exception thrown from the suspend call.
 */
package app.lorlavex.data

import app.lorlavex.user.UserApi

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import zendesk.conversationkit.android.internal.rest.model.ActivityDataRequestDto
import zendesk.conversationkit.android.internal.rest.model.AppUserRequestDto
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.ConversationResponseDto
import zendesk.conversationkit.android.internal.rest.model.ConversationsResponseDto
import zendesk.conversationkit.android.internal.rest.model.CreateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.MessageListResponseDto
import zendesk.conversationkit.android.internal.rest.model.MetadataDto
import zendesk.conversationkit.android.internal.rest.model.ProactiveMessageReferralDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto
import zendesk.conversationkit.android.internal.rest.model.UpdateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdatePushTokenDto
import zendesk.conversationkit.android.internal.rest.model.UploadFileResponseDto

interface ConversationsApi : UserApi {
    /**
     * This is the only endpoint here without an Authorization header. The client is named in
     * x-smooch-clientid and the body describes the new user, whose id the returned response
     * carries for later per-user paths.
     */
    @POST("v2/apps/{appId}/appusers")
    @Headers("Content-Type:application/json")
    suspend fun createAppUser(
        @Path("appId") appId: String,
        @Header("x-smooch-clientid") clientId: String,
        @Body appUserRequestDto: AppUserRequestDto,
    ): AppUserResponseDto

    /**
     * Retrofit binds arguments by annotation, not by position, so putting Authorization first here
     * does not change the request.
     */
    @GET("v2/apps/{appId}/appusers/{appUserId}")
    @Headers("Content-Type:application/json")
    suspend fun getAppUser(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String
    ): AppUserResponseDto

    /**
     * The clientId path segment picks which of the app user's clients gets the push token. No
     * response body is read.
     */
    @PUT("v2/apps/{appId}/appusers/{appUserId}/clients/{clientId}")
    @Headers("Content-Type:application/json")
    suspend fun updatePushToken(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("clientId") clientId: String,
        @Body updatePushTokenDto: UpdatePushTokenDto
    )

    /**
     * The offset is sent as a query parameter, so the caller controls which part of the user's
     * conversation list is returned.
     */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversations")
    @Headers("Content-Type:application/json")
    suspend fun getConversations(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Query("offset") offset: Int,
    ): ConversationsResponseDto

    /**
     * This uses PUT on the same path that getAppUser reads, with a body holding only the locale
     * update.
     */
    @PUT("v2/apps/{appId}/appusers/{appUserId}")
    @Headers("Content-Type:application/json")
    suspend fun updateAppUserLocale(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body updateAppUserLocaleDto: UpdateAppUserLocaleDto,
    )

    /**
     * Conversation routes are keyed by appId and conversationId alone, so no app user id is needed
     * to read one.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}")
    @Headers("Content-Type:application/json")
    suspend fun getConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String
    ): ConversationResponseDto

    /**
     * Creation is scoped under the app user, while the returned conversation's id is what every
     * conversation route below expects.
     */
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
    @Headers("Content-Type:application/json")
    suspend fun createConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body createConversationRequestDto: CreateConversationRequestDto
    ): ConversationResponseDto

    /**
     * The call returns Unit, so success means only that no exception was thrown.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/activity")
    @Headers("Content-Type:application/json")
    suspend fun postActivity(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body activityDataDto: ActivityDataRequestDto
    )

    /**
     * The updated conversation is returned, so the caller need not make a separate getConversation
     * call.
     */
    @PUT("v2/apps/{appId}/conversations/{conversationId}")
    @Headers("Content-Type:application/json")
    suspend fun updateConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body updateConversationRequestDto: UpdateConversationRequestDto
    ): ConversationResponseDto

    /**
     * The request is multipart, so no JSON Content-Type is declared and Retrofit writes the
     * boundary itself. The file part has no name in its annotation, so the MultipartBody.Part must
     * carry its own name and headers, while metadataDto is sent under the part name "message".
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/files")
    @Multipart
    suspend fun uploadFile(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Part("author") authorDto: AuthorDto,
        @Part("message") metadataDto: MetadataDto,
        @Part file: MultipartBody.Part
    ): UploadFileResponseDto

    /**
     * The before value is a Double sent as a query parameter, so the caller chooses the cut-off
     * point in the message history.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
    @Headers("Content-Type:application/json")
    suspend fun getMessages(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Query("before") beforeTimestamp: Double
    ): MessageListResponseDto

    /**
     * Unlike sendPostback, this returns a response body describing the sent message.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
    @Headers("Content-Type:application/json")
    suspend fun sendMessage(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body sendMessageRequestDto: SendMessageRequestDto
    ): SendMessageResponseDto

    /**
     * The postback is fire-and-forget at this level, because no response body is declared.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/postback")
    @Headers("Content-Type:application/json")
    suspend fun sendPostback(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body sendPostbackRequestDto: SendPostbackRequestDto
    )

    /**
     * The referral reply is read as a full conversation, the same type that getConversation
     * returns.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/referral")
    @Headers("Content-Type:application/json")
    suspend fun sendReferral(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body proactiveMessageReferralDto: ProactiveMessageReferralDto
    ): ConversationResponseDto
}
