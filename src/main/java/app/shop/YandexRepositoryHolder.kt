/*
 * Holds a single YandexRepository instance, exposed through a read-only property.
 */
package app.shop

import yandex.YandexRepository

class YandexRepositoryHolder(
    val yandexRepository: YandexRepository
)
