/*
 * Maps the JSON keys action, md, pa_req and term_url onto four nullable strings, binding the
 * snake_case keys to camelCase properties.
 */
package kz.syraren.apay_android.data.model

/**
 * No parameter has a default, so Kotlin callers must pass all four values, even if they pass null.
 */
data class Secure3D(
    @com.google.gson.annotations.SerializedName("action") val action: String?,
    @com.google.gson.annotations.SerializedName("md") val md: String?,
    @com.google.gson.annotations.SerializedName("pa_req") val paReq: String?,
    @com.google.gson.annotations.SerializedName("term_url") val termUrl: String?,
)
