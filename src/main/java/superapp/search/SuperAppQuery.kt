/*
 * Immutable value linking a named query and URL to its client.
 */
package superapp.search

import kz.lanvotia.superapp.domain.SuperAppClient

data class SuperAppQuery(
    val name: String,
    val url: String,
    val client: SuperAppClient,
)
