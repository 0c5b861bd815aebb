package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Destination needing sign-in; isExpress may be null while isPickup is always set.
 */
class OrderLinkerScreen(
  val orderId: String,
  val isExpress: Boolean?,
  val isPickup: Boolean
) : LinkerScreen(true)
