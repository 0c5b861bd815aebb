/*
 * Links a banner to a catalog by a required id, with an optional title and filter.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true) public class BannerCatalog(
  public val id: String,
  public val title: String? = null,
  public val filter: BannerCatalogFilter? = null,
) : Serializable
