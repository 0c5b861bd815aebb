package kz.syraren.apay_android.data.model

/**
 * No defaults here: each field must be passed when built in code, though any may be null after
 * parsing.
 */
data class Secure3D(
    @bo.SerializedName("action") val action: String?,
    @bo.SerializedName("md") val md: String?,
    @bo.SerializedName("pa_req") val paReq: String?,
    @bo.SerializedName("term_url") val termUrl: String?,
)
