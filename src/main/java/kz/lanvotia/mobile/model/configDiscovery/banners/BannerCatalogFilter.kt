/*
 * Holds filter options as a list of maps from filter name to option, empty by default.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true) public class BannerCatalogFilter(
  public val dataMapList: List<Map<String, BannerCatalogFilterOption>> = arrayListOf(),
) : Serializable
