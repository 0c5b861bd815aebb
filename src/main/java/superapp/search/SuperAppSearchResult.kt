/*
 * Top-level queries with separate results for main, partner and fresh shops, plus reesQueryId.
 */
package superapp.search

data class SuperAppSearchResult(
    val queries: List<SuperAppQuery>,
    val mainShop: SuperAppClientInfo,
    val partnerShop: SuperAppClientInfo,
    val fresh: SuperAppClientInfo,
    val reesQueryId: String,
)
