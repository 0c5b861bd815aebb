package kz.lanvotia.auth.data.repositories

import kz.lanvotia.superapp.domain.SuperAppClient
import superapp.SuperAppManager

// The token calls of the AIRBA refresh under the names it uses: the saved token is the client's refresh token.
internal suspend fun SuperAppManager.getSavedToken(client: SuperAppClient) = getRefreshToken(client)
internal suspend fun SuperAppManager.updateAccessToken(token: String, client: SuperAppClient) = setAccessToken(token, client)
internal suspend fun SuperAppManager.updateRefreshToken(token: String, client: SuperAppClient) = setRefreshToken(token, client)
internal fun SuperAppClient.getKey() = key
internal suspend fun SuperAppManager.saveAccessToken(token: String, client: SuperAppClient) = setAccessToken(token, client)
internal suspend fun SuperAppManager.saveRefreshToken(token: String, client: SuperAppClient) = setRefreshToken(token, client)
