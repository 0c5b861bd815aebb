package app.database.dao

import kz.lanvotia.mobile.model.data.SearchQuery

/**
 * The search_query_table of SearchQueryDatabase: the user's recent search queries.
 */
interface SearchHistoryDao {
    suspend fun insert(searchQuery: SearchQuery)

    suspend fun deleteByQuery(query: String)

    suspend fun deleteAll()
}
