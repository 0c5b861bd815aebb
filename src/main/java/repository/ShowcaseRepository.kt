/*
 * Declares loading showcase items for a city and saving a list of branch ids.
 */
package repository

import result.ApiResult
import showcase.ShowcaseItem

interface ShowcaseRepository {
    suspend fun getShowcaseItems(cityId: String): ApiResult<List<ShowcaseItem>>

    suspend fun saveShowcase(branchIds: List<String>): ApiResult<String>
}
