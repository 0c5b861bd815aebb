package model

import kz.lanvotia.superapp.domain.SuperAppClient

/** The access token held for one client of the super-app ("" when it has none). */
data class ClientToken(
    val client: SuperAppClient,
    val token: String,
)
