package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem

/**
 * The filters and the category chosen on the filter screens, kept while the screens are open.
 */
interface ChosenFilterRepository {

    fun getAll(): List<ChosenFilterItem>

    /** The chosen filters grouped by filter id, emitted on every change. */
    fun getChosenFilterMapFlow(): Flow<Map<String, List<ChosenFilterItem>>>

    fun getChosenFilterFlow(): StateFlow<List<ChosenFilterItem>>

    suspend fun save(filters: List<ChosenFilterItem>)

    /** Adds the item; a toggle or range replaces the item of the same id. */
    suspend fun addOrChangeFilter(item: ChosenFilterItem)

    suspend fun remove(item: ChosenFilterItem)

    /** Replaces the stored range items by those given, matched by id. */
    suspend fun updateRanges(ranges: List<RangeChosenFilterItem>)

    fun getChosenCategory(): StateFlow<String>

    suspend fun setChosenCategory(categoryId: String)
}
