/*
 * Pairs a required filter code with an optional title, both strings.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true) public class BannerCatalogFilterOption(
  public val code: String,
  public val title: String? = null,
) : Serializable
