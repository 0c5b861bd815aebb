package analytics

/** Remembers which orders were already reported to Firebase, so a purchase is sent once. */
interface OrderAnalyticsManager {
    suspend fun sentFirebaseOrder(orderId: String)
    suspend fun isSentOrder(orderId: String): Boolean
}
