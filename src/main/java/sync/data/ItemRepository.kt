package sync.data

import itemquery.ItemQuery
import items.ItemDetails
import items.ItemEntry
import result.ApiResult

/**
 * Single lookups and the full list both report failure through ApiResult.
 */
interface ItemRepository {
    suspend fun fetchItem(request: ItemQuery.Params): ApiResult<ItemDetails>

    suspend fun loadItems(): ApiResult<List<ItemEntry>>
}
