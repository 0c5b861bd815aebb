/*
 * Describes a banner as a Serializable value read by Moshi. bannerId is the only property without
 * a default, so it must be present in the JSON. Snake_case keys are mapped with Json annotations,
 * while excluded_cities keeps its own name as the key. The fixed serialVersionUID is what Java
 * serialization compares when reading a stored Banner back.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true) public class Banner(
  public val title: String? = null,
  @param:Json(name = "banner_id") public val bannerId: String,
  @param:Json(name = "banner_type") public val bannerType: String? = null,
  @param:Json(name = "img_url") public val imgUrl: String? = null,
  @param:Json(name = "img_mobile_url") public val imgMobileUrl: String? = null,
  @param:Json(name = "img_superapp_url") public val imgSuperAppUrl: String? = null,
  public val position: Position? = null,
  public val product: Product? = null,
  public val web: Web? = null,
  public val catalog: BannerCatalog? = null,
  public val excluded_cities: List<String>? = null,
  @param:Json(name = "logo_style") public val logoStyle: String? = null,
) : Serializable {
  private companion object {
    private const val serialVersionUID: Long = 1L
  }
}
