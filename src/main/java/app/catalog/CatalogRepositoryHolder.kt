/*
 * Holds a LinkerRepository and exposes it under the name catalogRepository.
 */
package app.catalog

import app.linker.LinkerRepository

internal class CatalogRepositoryHolder(
    val catalogRepository: LinkerRepository
)
