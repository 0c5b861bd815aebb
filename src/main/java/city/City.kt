/*
 * Holds one city's record: ids, names, code, active flag, optional geographic point and slug.
 */
package city

import d20.GeoPoint

data class City(
	val cityId: String,
	val countryId: String?,
	val cityName: String,
	val lastUpdate: String?,
	val cityCode: String?,
	val cityMagentoId: String,
	val isActive: Boolean?,
	val geoEntity: GeoPoint?,
	val slug: String,
	val title: String?,
	val getIpTitle: String?
)
