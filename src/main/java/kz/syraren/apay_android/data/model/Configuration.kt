package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/** A merchant's settings for the payment page: whether the Google Pay button and the saved cards are offered. */
data class Configuration(
    @SerializedName("render_google_pay_button")
    val renderGooglePayButton: Boolean? = null,
    @SerializedName("render_save_cards")
    val renderSaveCards: Boolean? = null,
)
