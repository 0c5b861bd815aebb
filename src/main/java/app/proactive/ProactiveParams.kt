/*
 * Mutable holder for a proactive notification id and hasSendReferralInfo; both are nullable.
 */
package app.proactive

data class ProactiveParams (
    var proactiveNotificationId: Int?=null,
    var hasSendReferralInfo: Int?=null
)
