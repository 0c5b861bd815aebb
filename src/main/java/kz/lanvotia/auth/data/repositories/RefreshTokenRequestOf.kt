package kz.lanvotia.auth.data.repositories

import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest

/** The refresh request under the token refresh's older names: [clientId] goes as the client id, [clientKey] as the token. */
fun RefreshTokenRequest(clientId: String, clientKey: String) = RefreshTokenRequest(clientID = clientId, refreshToken = clientKey)
