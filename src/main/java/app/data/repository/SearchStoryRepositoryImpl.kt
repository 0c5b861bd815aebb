/*
 * Passes each search-history operation straight to SearchHistoryDao. Saving wraps the text in a
 * SearchQuery entity, and deleting matches entries by their query text.
 */
package app.data.repository

import app.database.dao.SearchHistoryDao
import kz.lanvotia.mobile.model.data.SearchQuery

class SearchStoryRepositoryImpl(
    val searchStoryDao: SearchHistoryDao
) : SearchStoryDataSource {

    override suspend fun deleteSearchQuery(searchQuery: String) {
        searchStoryDao.deleteByQuery(searchQuery)
    }

    override suspend fun clearSearchHistory() {
        searchStoryDao.deleteAll()
    }

    override suspend fun saveSearchQuery(searchQuery: String) {
        searchStoryDao.insert(SearchQuery(query = searchQuery))
    }
}
