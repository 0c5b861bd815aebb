/*
 * Describes a device, its app install, browser, location and operating system as JSON-mapped data.
 * Each @Json name gives the snake_case key, and every property is nullable with a null default, so
 * any key may be missing. The annotation asks Moshi to generate adapters that read and write
 * exactly these keys.
 */
package kz.lanvotia.mobile.features.configs.domain.deviceInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceInfo(
    @Json(name = "application")
    val application: Application? = null,
    @Json(name = "browser")
    val browser: Browser? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "ip_address")
    val ipAddress: String? = null,
    @Json(name = "location")
    val location: Location? = null,
    @Json(name = "manufacture")
    val manufacture: String? = null,
    @Json(name = "model")
    val model: String? = null,
    @Json(name = "os")
    val os: Os? = null,
    @Json(name = "type")
    val type: String? = null,
) {
    @JsonClass(generateAdapter = true)
    class Application(
        @Json(name = "install_date")
        val installDate: String? = null,
        @Json(name = "version")
        val version: String? = null
    )

    @JsonClass(generateAdapter = true)
    class Browser(
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "version")
        val version: String? = null
    )

    /**
     * Coordinates are kept as strings, so no numeric parsing or range check happens here.
     */
    @JsonClass(generateAdapter = true)
    class Location(
        @Json(name = "lat")
        val lat: String? = null,
        @Json(name = "lng")
        val lng: String? = null
    )

    @JsonClass(generateAdapter = true)
    class Os(
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "version")
        val version: String? = null
    )
}
