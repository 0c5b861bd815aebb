package clients

import kz.lanvotia.superapp.domain.SuperAppClient

/** Every client of the super-app, each holding its own tokens. */
object SuperAppClients {
    val ALL: List<SuperAppClient> = SuperAppClient.entries
}
