/*
 * Builds the User model from the app-user response. Each conversation is mapped with the user's id
 * and the response's conversationId. The realtime settings also carry the app id and user id. The
 * auth token kind decides which single credential field is filled, so at most one of sessionToken
 * and jwt is non-null. The full name of a user with only the first name "Ann" is "Ann".
 */
package zendesk.conversationkit.android.model

import mapping.toConversation
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto

/**
 * The full name joins the first and last names; it is null when the user has neither.
 */
internal fun AppUserResponseDto.toUser(appId: String, authenticationType: AuthToken): User =
    User(
        id = user.id,
        firstName = user.firstName,
        lastName = user.lastName,
        fullName = listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifEmpty { null },
        locale = user.locale,
        avatarUrl = user.avatarUrl,
        signedUpAt = user.signedUpAt,
        conversations = conversations.map { conversationDto ->
            conversationDto.toConversation(user.id, conversationId)
        },
        realtimeSettings = settings.realtime.let { settingsDto ->
            RealtimeSettings(
                active = settingsDto.enabled,
                url = settingsDto.url,
                retryDelay = settingsDto.retryDelay,
                maxRetries = settingsDto.maxRetries,
                pingTimeout = settingsDto.timeout,
                appId = appId,
                userId = user.id
            )
        },
        typingSettings = settings.typing.let { typingSettingsDto ->
            TypingSettings(typingSettingsDto.enabled)
        },
        sessionToken = (authenticationType as? AuthToken.SessionToken)?.value,
        jwt = (authenticationType as? AuthToken.Jwt)?.value,
        isAuthenticated = status.isAuthenticated
    )

/**
 * A token in the response becomes a session token, which sets sessionToken and leaves jwt null.
 * Without a token, NoToken leaves both credential fields null.
 */
internal fun AppUserResponseDto.toUserWithOptionalAuth(appId: String) =
    this.toUser(
        appId,
        if (this.token != null) AuthToken.SessionToken(this.token) else AuthToken.NoToken
    )
