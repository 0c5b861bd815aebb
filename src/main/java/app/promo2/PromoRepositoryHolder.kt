/*
 * Wraps one ProductsSource in the read-only property promoRepository, with no other behavior.
 */
package app.promo2

import repository.api.ProductsSource

class PromoRepositoryHolder(val promoRepository : ProductsSource)
