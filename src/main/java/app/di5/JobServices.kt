/*
 * Supplies the product filter and its data store as dependencies.
 */
package app.di5

import product.filter.DataStore
import product.filter.ProductFilter

interface JobServices {
    fun getDataStore(): DataStore
    fun getFilter(): ProductFilter
}
