/*
 * Ignores blank queries; any other query is added to history, submitted, and the history is then
 * trimmed.
 */
package kz.lanvotia.mobile.domain

import searchhistory.SearchRepository

class SaveSearchQueryUseCase(
    private val searchRepository: SearchRepository
) {

    suspend operator fun invoke(query: String) {
        if (query.isNotBlank() && query.length > 0) {
            searchRepository.addToHistory(query)
            searchRepository.submitQuery(query)
            searchRepository.trimHistory()

        }
    }
}
