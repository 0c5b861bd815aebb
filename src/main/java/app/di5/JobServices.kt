package app.di5

import product.filter.DataStore
import jobs.ProductFilter

/**
 * Supplies the data store and product filter used by jobs.
 */
interface JobServices {
    fun getDataStore(): DataStore
    fun getFilter(): ProductFilter
}
