/*
 * Maps one city table row: cityId is the key, non-null properties become NOT NULL columns, and
 * geoPosition's fields are stored as columns of the same row.
 */
package kz.lanvotia.mobile.feature.city.data.room.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import city.data.entity.GeoPosition

@Entity(tableName = "city")
data class CityRoom(
    @PrimaryKey
    val cityId: String,
    val countryId: String?,
    val cityName: String?,
    val lastUpdate: String?,
    val cityCode: String?,
    val cityMagentoId: String,
    val isActive: Boolean?,
    @Embedded
    val geoPosition: GeoPosition?,
    val slug: String,
    val title: String?,
    val geoIpTitle: String?,
)
