/*
 * Describes one promotion read from JSON, mapping snake_case keys such as
 * "allowed_payment_methods" to camelCase properties through @Json names.
 */
package kz.lanvotia.checkout.domain.models.promotions

import com.squareup.moshi.Json

class Promotion constructor(
  @Json(name = "allowed_payment_methods")
  val allowedPaymentMethods: List<String?>?,
  @Json(name = "choice_available")
  val choiceAvailable: Boolean?,
  @Json(name = "choice_type")
  val choiceType: String?,
  @Json(name = "discount_type")
  val discountType: String?,
  @Json(name = "end_date")
  val endDate: String?,
  @Json(name = "id")
  val id: String,
  @Json(name = "promo_id")
  val promoId: String?,
  @Json(name = "is_required")
  val isRequired: Boolean?,
  @Json(name = "labels")
  val labels: List<String?>?,
  @Json(name = "main_entity_type")
  val mainEntityType: String?,
  @Json(name = "multiplicity")
  val multiplicity: Boolean?,
  @Json(name = "promo_entity_type")
  val promoEntityType: String?,
  @Json(name = "rule_id")
  val ruleId: String,
  @Json(name = "rule_name")
  val ruleName: String?,
  @Json(name = "start_date")
  val startDate: String?,
  @Json(name = "title")
  val title: String?,
  @Json(name = "rule1c_id")
  val rule1cId: String?,
  @Json(name = "rule1c_type")
  val rule1cType: String?,
  @Json(name = "type")
  val type: String?,
  @Json(name = "id1c")
  val id1c: String?,
  @Json(name = "reference_product_sku")
  val referenceProductSku: String?,
  @Json(name = "reference_product_id")
  val referenceProductId: String?,
  var quantity: Int?
)
