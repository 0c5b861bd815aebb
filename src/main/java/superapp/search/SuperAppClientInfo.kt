/*
 * Search data for one client: products, queries, categories and an integer total.
 */
package superapp.search

import superapp.models.SuperAppProduct

data class SuperAppClientInfo(
    val products: List<SuperAppProduct>,
    val queries: List<SuperAppQuery>,
    val categories: List<SuperAppCategory>,
    val total: Int,
)
