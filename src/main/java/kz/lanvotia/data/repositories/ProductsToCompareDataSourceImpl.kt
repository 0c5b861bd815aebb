/*
 * Keeps a list of product ids and one category string in a Preferences DataStore, and mirrors both
 * in StateFlows for observers. The list is stored as JSON under COMPARE_LIST: it is parsed with a
 * Moshi List<String> adapter and written through the injected Serializer. Both flows start empty
 * until initProducts and initCategory load the stored values. Each add or remove writes the store
 * first, then re-reads it to refresh the product flow.
 */
package kz.lanvotia.data.repositories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import compare.ProductsToCompareDataSource
import app.snackbar.Serializer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.productsToCompare: DataStore<Preferences> by preferencesDataStore(name = "products_to_compare")

class ProductsToCompareDataSourceImpl(
    private val context: Context,
    private val jsonSerializer: Serializer,
) : ProductsToCompareDataSource {

    private val productsFlow = MutableStateFlow<List<String>>(listOf())

    override fun getProductsFlow(): StateFlow<List<String>> {
        return productsFlow
    }

    private val categoryFlow = MutableStateFlow<String>("")

    override fun getCategoryFlow(): StateFlow<String> {
        return categoryFlow
    }

    override suspend fun initCategory() {
        // A missing or blank stored category becomes "", so the flow never holds null.
        categoryFlow.value =
            getData(categoryKey)?.run { if (isNotBlank()) this else "" } ?: ""
    }

    override suspend fun addCategory(category: String) {
        editDatasource(categoryKey, category)
        categoryFlow.value = category
    }

    override suspend fun addProduct(productId: String) {
        val compareList =
            getData(compareListKey)?.run {
                // Collecting into a set makes adding an id that is already present a no-op, e.g.
                // ["a","b"] plus "b" stays two items.
                if (isNotBlank()) createListAdapter().fromJson(this)?.toMutableSet()
                else mutableSetOf<String>()
            } ?: mutableSetOf<String>()
        compareList.add(productId)
        jsonSerializer.encode(
            Set::class.java,
            compareList,
        ).also { compareListJson ->
            editDatasource(compareListKey, compareListJson)
            // The flow is refreshed from the stored JSON rather than from compareList, so it shows
            // what the store now holds.
            productsFlow.value = createListAdapter().fromJson(getData(compareListKey)) ?: listOf<String>()
        }
    }

    override suspend fun removeProduct(productId: String) {
        val compareList =
            createListAdapter().fromJson(getData(compareListKey))?.toMutableList()
        // Removing the last product also clears the selected category
        if (compareList?.size == 1) removeCategory()
        // Only the first matching id is removed, and an id that is absent leaves the list
        // unchanged.
        compareList?.remove(productId)
        jsonSerializer.encode(List::class.java, compareList).also { compareListJson ->
            editDatasource(compareListKey, compareListJson)
            productsFlow.value = createListAdapter().fromJson(getData(compareListKey)) ?: listOf<String>()
        }
    }

    override suspend fun initProducts() {
        val compareList = getData(compareListKey)?.run {
            if (isNotBlank())
                createListAdapter().fromJson(this)
            else
                listOf()
        } ?: listOf()
        productsFlow.value = compareList
    }

    // A null value is stored as "", which initProducts and addProduct read as an empty list.
    private suspend fun editDatasource(key: Preferences.Key<String>, value: String?) =
        context.productsToCompare.edit { it[key] = value ?: "" }

    // Takes a single snapshot of the stored value, or null if the key has never been written.
    private suspend fun getData(key: Preferences.Key<String>) =
        context.productsToCompare.data.map { it[key] }.first()

    private suspend fun removeCategory() {
        // The key is deleted rather than blanked, and initCategory maps its absence to "".
        context.productsToCompare.edit { it.remove(categoryKey) }
        categoryFlow.value = ""
    }

    companion object {
        private val compareListKey = stringPreferencesKey("COMPARE_LIST")
        private val categoryKey = stringPreferencesKey("CATEGORY")
        /**
         * Builds a fresh Moshi instance on every call.
         */
        private fun createListAdapter() =
            Moshi.Builder()
                .build()
                .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    }
}
