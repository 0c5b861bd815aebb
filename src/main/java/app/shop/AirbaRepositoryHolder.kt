/*
 * Takes the concrete AirbaRepositoryImpl and exposes it only as the AirbaRepository interface.
 */
package app.shop

import airba.AirbaRepository
import kz.lanvotia.data.repos.AirbaRepositoryImpl

class AirbaRepositoryHolder(airbaRepository: AirbaRepositoryImpl) {
    val airbaRepository: AirbaRepository = airbaRepository
}
