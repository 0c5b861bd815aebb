package app.lorlavex.data

import app.lorlavex.user.UserApi

import okhttp3.MultipartBody

import ph0.a_2
import ph0.f_2
import ph0.i_2
import ph0.k_2
import ph0.l_2
import ph0.o_2
import ph0.p_2
import ph0.q_2
import ph0.s_2
import ph0.t_2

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

/**
 * Every call except createAppUser takes an Authorization header value built by the caller; path
 * values fill the matching braces in each route.
 */
interface ConversationsApi : UserApi {
    /**
     * Creating a user needs no Authorization header; the client id header identifies the device
     * instead.
     */
    @o_2("v2/apps/{appId}/appusers")
    @k_2("Content-Type:application/json")
    suspend fun createAppUser(
        @s_2("appId") appId: String,
        @i_2("x-smooch-clientid") clientId: String,
        @a_2 appUserRequestDto: AppUserRequestDto,
    ): AppUserResponseDto

    @f_2("v2/apps/{appId}/appusers/{appUserId}")
    @k_2("Content-Type:application/json")
    suspend fun getAppUser(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("appUserId") appUserId: String
    ): AppUserResponseDto

    /**
     * The push token is stored per client, so the clientId path value must match the client this
     * device registered.
     */
    @p_2("v2/apps/{appId}/appusers/{appUserId}/clients/{clientId}")
    @k_2("Content-Type:application/json")
    suspend fun updatePushToken(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("appUserId") appUserId: String,
        @s_2("clientId") clientId: String,
        @a_2 updatePushTokenDto: UpdatePushTokenDto
    )

    /**
     * Conversations are paged by the offset query value; zero starts from the first page.
     */
    @f_2("v2/apps/{appId}/appusers/{appUserId}/conversations")
    @k_2("Content-Type:application/json")
    suspend fun getConversations(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("appUserId") appUserId: String,
        @t_2("offset") offset: Int,
    ): ConversationsResponseDto

    /**
     * This PUT shares the user route with getAppUser, so the body carries only the locale change.
     */
    @p_2("v2/apps/{appId}/appusers/{appUserId}")
    @k_2("Content-Type:application/json")
    suspend fun updateAppUserLocale(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("appUserId") appUserId: String,
        @a_2 updateAppUserLocaleDto: UpdateAppUserLocaleDto,
    )

    @f_2("v2/apps/{appId}/conversations/{conversationId}")
    @k_2("Content-Type:application/json")
    suspend fun getConversation(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String
    ): ConversationResponseDto

    @o_2("v2/apps/{appId}/appusers/{appUserId}/conversations")
    @k_2("Content-Type:application/json")
    suspend fun createConversation(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("appUserId") appUserId: String,
        @a_2 createConversationRequestDto: CreateConversationRequestDto
    ): ConversationResponseDto

    @o_2("v2/apps/{appId}/conversations/{conversationId}/activity")
    @k_2("Content-Type:application/json")
    suspend fun postActivity(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String,
        @a_2 activityDataDto: ActivityDataRequestDto
    )

    @p_2("v2/apps/{appId}/conversations/{conversationId}")
    @k_2("Content-Type:application/json")
    suspend fun updateConversation(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String,
        @a_2 updateConversationRequestDto: UpdateConversationRequestDto
    ): ConversationResponseDto

    /**
     * This request is multipart rather than JSON, so it has no Content-Type header; author and
     * message travel as named parts beside the file part.
     */
    @o_2("v2/apps/{appId}/conversations/{conversationId}/files")
    @l_2
    suspend fun uploadFile(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String,
        @q_2("author") authorDto: AuthorDto,
        @q_2("message") metadataDto: MetadataDto,
        @q_2 file: MultipartBody.Part
    ): UploadFileResponseDto

    /**
     * Messages are paged backwards in time: the before value is a timestamp, and only messages
     * older than it come back.
     */
    @f_2("v2/apps/{appId}/conversations/{conversationId}/messages")
    @k_2("Content-Type:application/json")
    suspend fun getMessages(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String,
        @t_2("before") beforeTimestamp: Double
    ): MessageListResponseDto

    @o_2("v2/apps/{appId}/conversations/{conversationId}/messages")
    @k_2("Content-Type:application/json")
    suspend fun sendMessage(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String,
        @a_2 sendMessageRequestDto: SendMessageRequestDto
    ): SendMessageResponseDto

    @o_2("v2/apps/{appId}/conversations/{conversationId}/postback")
    @k_2("Content-Type:application/json")
    suspend fun sendPostback(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String,
        @a_2 sendPostbackRequestDto: SendPostbackRequestDto
    )

    /**
     * A referral returns the whole conversation, so callers can refresh local state from the
     * response.
     */
    @o_2("v2/apps/{appId}/conversations/{conversationId}/referral")
    @k_2("Content-Type:application/json")
    suspend fun sendReferral(
        @i_2("Authorization") authorization: String,
        @s_2("appId") appId: String,
        @s_2("conversationId") conversationId: String,
        @a_2 proactiveMessageReferralDto: ProactiveMessageReferralDto
    ): ConversationResponseDto
}
