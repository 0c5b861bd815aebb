/*
 * Wraps one IndexedItemsSource in the read-only property mainProductRepository, with no other
 * behavior.
 */
package app.promo2

import repository.api.IndexedItemsSource

class MainProductRepositoryHolder(val mainProductRepository : IndexedItemsSource)
