/*
 * Wraps one ItemsSource in the read-only property bannerRepository, with no other behavior.
 */
package app.promo2

import repository.api.ItemsSource

class BannerRepositoryHolder(val bannerRepository : ItemsSource)
