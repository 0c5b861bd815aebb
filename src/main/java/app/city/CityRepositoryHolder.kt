/*
 * Holds a CityRepository in a public property and adds no behaviour.
 */
package app.city

import app.city.repository.CityRepository

class CityRepositoryHolder(val cityRepository: CityRepository)
