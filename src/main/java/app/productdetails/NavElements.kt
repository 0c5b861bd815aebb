/*
 * Holds pickup, delivery, fresh-goods, points and fast-delivery data. Each result field starts as
 * Loading with no value, and the flags and points start false and zero.
 */
package app.productdetails

import pdp.delivery.DeliveryCost
import result.Result2

data class NavElements(
  var pickupDate: Result2<String> = Result2.Loading(null),
  var deliveryDate: Result2<String> = Result2.Loading(null),
  val airbaFreshCharacteristics: Result2<Unit> = Result2.Loading(null),
  val points: Int = 0,
  var hasExpressDelivery: Boolean = false,
  val hasFastDelivery: Boolean = false,
  var fastDelivery: Result2<DeliveryCost> = Result2.Loading(null)
)
