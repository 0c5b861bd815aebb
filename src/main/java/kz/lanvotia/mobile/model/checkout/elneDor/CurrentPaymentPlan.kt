/*
 * Payment plan entry with amounts, currency, date, penalty, status and payment keys, all nullable.
 * @Parcelize lets it travel in Android Parcels, and its JSON adapter maps each constructor
 * parameter to the key named by @param:Json.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import android.os.Parcelable

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class CurrentPaymentPlan(
    @param:Json(name = "amount") val amount: Double?,
    @param:Json(name = "currency") val currency: String?,
    @param:Json(name = "date") val date: Date?,
    @param:Json(name = "penalty") val penalty: Int?,
    @param:Json(name = "status") val status: String?,
    @param:Json(name = "totalAmount") val totalAmount: Double?,
    @param:Json(name = "paymentKey") val paymentKey: String?,
    @param:Json(name = "fullPaymentKey") val fullPaymentKey: String?,
) : Parcelable
