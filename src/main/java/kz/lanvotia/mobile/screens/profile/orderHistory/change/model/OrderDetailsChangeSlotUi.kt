package kz.lanvotia.mobile.screens.profile.orderHistory.change.model

/** The change-of-date screen's slot, under the name its composables import. */
typealias OrderDetailsChangeSlotUi = deliveryslots.DeliverySlotUi
