package searchhistory

/** The search history that SaveSearchQueryUseCase adds a query to, submits it through and trims to its limit. */
interface SearchRepository {
    suspend fun addToHistory(query: String)

    suspend fun submitQuery(query: String)

    suspend fun trimHistory()
}
