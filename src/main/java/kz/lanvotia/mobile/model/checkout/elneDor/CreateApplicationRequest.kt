/*
 * Request body for creating an application: customer, device info, order details, loan condition,
 * agreement verification id, SMS code and uuid, each nullable so any may stay null.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json

import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

data class CreateApplicationRequest(
    @Json(name = "agreeVerificationId") val agreeVerificationId: String?,
    @Json(name = "customer") val customer: SyraRenCustomer?,
    @Json(name = "deviceInfo") val deviceInfo: DeviceInfo?,
    @Json(name = "loanConditionId") val loanConditionId: String?,
    @Json(name = "orderDetails") val orderDetails: SyraRenOrderDetails?,
    @Json(name = "smsCode") val smsCode: String?,
    @Json(name = "uuid") val uuid: String?
)
