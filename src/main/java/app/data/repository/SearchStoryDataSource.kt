/*
 * Declares suspend operations to save a query, delete one query, or clear all queries.
 */
package app.data.repository

interface SearchStoryDataSource {

    suspend fun deleteSearchQuery(searchQuery: String)

    suspend fun clearSearchHistory()

    suspend fun saveSearchQuery(searchQuery: String)
}
